/*
 * Builds and posts the app's ongoing custom notification. buildNotification fills one RemoteViews
 * layout: the CPU and clean icons switch on isNotificationDue, the boost icon is a ring drawn by
 * createProgressBitmap from MemoryMonitor's usage percent, and each button gets a PendingIntent
 * from createPendingIntent. Due state comes from per-function timestamps in KeyValueStore, which
 * recordNotificationTime writes. showNotification builds a fresh notification and posts it under
 * one fixed id, and isPostNotificationGranted reports whether posting is allowed.
 */
package com.meta.onekeyboost.function.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.meta.onekeyboost.MApp;
import com.meta.onekeyboost.function.base.Function;
import com.meta.onekeyboost.function.clean.garbage.StoGarbageCleanAct;
import com.meta.onekeyboost.function.cpu.StoCpuOptActivity;
import com.meta.onekeyboost.function.main.me.setting.StoSettingAct;
import com.meta.onekeyboost.function.power.StoPowerSaverAct;
import com.meta.onekeyboost.function.simplify.StoCommSimplifyFunAct;
import com.meta.onekeyboost.function.speed.StoMemorySpeedAct;
import com.optimize.clean.onekeyboost.R;
import storage.KeyValueStore;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class NotificationHelper {
    /**
     * Shared instance. The class has no instance fields, so every method works only from its
     * arguments and global state.
     */
    public static final NotificationHelper instance = new NotificationHelper();
    /**
     * Threshold for isNotificationDue, which is 3,600,000 ms.
     */
    public static final long ONE_HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);
    
    /**
     * Draws a square ring: first a full circle in a faint track color, then an arc in color that
     * starts at 270 degrees (the top) and sweeps clockwise 360 × progress degrees. For example,
     * progress 0.25 gives a 90-degree quarter ring.
     */
    public final Bitmap createProgressBitmap(int color, float progress) {
        float ratio = 360 * progress;
        Resources resources = MApp.getInstance().getResources();
        float stroke = resources.getDimension(R.dimen.dp_3);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // Despite its name, padding is the side length of the square bitmap in pixels, not a
        // margin.
        int padding = (int) resources.getDimension(R.dimen.dp_32);
        Bitmap bitmap = Bitmap.createBitmap(padding, padding, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setColor(Color.parseColor("#1B000000"));
        float half = padding / 2.0f;
        // A radius of half minus stroke keeps the outer edge of the centred stroke inside the
        // bitmap.
        canvas.drawCircle(half, half, half - stroke, paint);
        paint.setColor(color);
        // The arc's oval runs from stroke to padding minus stroke on both axes, so it has the same
        // centre and radius as the circle and the coloured arc lies over the track.
        float area = padding - stroke;
        canvas.drawArc(stroke, stroke, area, area, 270.0f, ratio, false, paint);
        return bitmap;
    }

    public final PendingIntent createPendingIntent(Context context, Class<?> cls, boolean needStorageCheck, boolean withFlag, String event) {
        // Unless cls is the settings activity, the intent opens StoCommSimplifyFunAct, and cls
        // travels only as the key_recall_target_activity extra.
        Intent intent = new Intent(context, StoCommSimplifyFunAct.class);
        if (TextUtils.equals("com.meta.onekeyboost.function.main.me.setting.StoSettingAct", cls.getName())) {
            intent = new Intent(context, cls);
        }
        intent.putExtra("key_is_from_recall", true);
        intent.putExtra("key_from_always_notification", true);
        intent.putExtra("key_need_main_permission_dialog", true);
        // These extras are added only when their flags are true. When a flag is false the extra is
        // simply absent.
        if (needStorageCheck) {
            intent.putExtra("key_recall_need_check_write_storage", true);
        }
        if (withFlag) {
            intent.putExtra("key_flag", 16);
        }
        intent.putExtra("key_need_tracker_event", event);
        intent.putExtra("key_need_tracker_property", "location");
        intent.putExtra("key_need_tracker_source", "notification_bar");
        intent.putExtra("key_recall_target_activity", cls.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A random request code keeps each button's PendingIntent distinct so their extras don't
        // overwrite one another. FLAG_IMMUTABLE is needed from API 31 (S).
        return PendingIntent.getActivity(context, UUID.randomUUID().hashCode(), intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
    }

    // Default-argument variant: the storage check is always off, and bit 8 of mask turns the flag off.
    public static PendingIntent createPendingIntentWithDefaults(NotificationHelper notificationHelper, Context context, Class cls, boolean withFlag, String event, int mask) {
        // Worked values: mask 12 has bit 8 set, so withFlag becomes false. Mask 4 does not, so the
        // CPU button keeps its withFlag of true and gets key_flag.
        return notificationHelper.createPendingIntent(context, cls, false, (mask & 8) != 0 ? false : withFlag, event);
    }

    public final Notification buildNotification(Context context) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // This channel id must match the id of the channel created below on API 26 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.optimize.clean.onekeyboost.notification");
        builder.setAutoCancel(false);
        // An ongoing notification that does not auto-cancel stays in the shade after a tap and
        // cannot be swiped away.
        builder.setOngoing(true);
        builder.setContentTitle(context.getResources().getString(R.string.app_name));
        builder.setDefaults(8);
        builder.setVibrate(null);
        builder.setSmallIcon(R.drawable.ic_launcher_notification);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_notification));
        // A single RemoteViews serves as both the collapsed and the expanded content.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_clean_up_layout);
        if (isNotificationDue(Function.CPU_COOL)) {
            // The dot and red icon show only while the function is due.
            remoteViews.setViewVisibility(R.id.cpu_point, View.VISIBLE);
            remoteViews.setImageViewResource(R.id.cpu_icon, R.drawable.ic_notification_temp_red);
        } else {
            remoteViews.setViewVisibility(R.id.cpu_point, View.GONE);
            remoteViews.setImageViewResource(R.id.cpu_icon, R.drawable.ic_notification_temp_s);
        }
        if (isNotificationDue(Function.GARBAGE_CLEAN)) {
            remoteViews.setViewVisibility(R.id.clean_point, View.VISIBLE);
            remoteViews.setImageViewResource(R.id.clean_icon, R.drawable.ic_notification_clean_red);
        } else {
            remoteViews.setViewVisibility(R.id.clean_point, View.GONE);
            remoteViews.setImageViewResource(R.id.clean_icon, R.drawable.ic_notification_clean_s);
        }
        // The percent is read only when the notification is built, so the ring shows the value at
        // build time. Posting again refreshes it.
        int usagePercent = MemoryMonitor.getState().usagePercent;
        // Three color bands: below 50, 50 to 79, and 80 and above. For example, 65 gets the second
        // color and a sweep of 0.65 × 360 = 234 degrees.
        if (usagePercent < 50) {
            remoteViews.setImageViewBitmap(R.id.boost_icon, createProgressBitmap(Color.parseColor("#FF3E66F9"), usagePercent / 100.0f));
        } else if (50 <= usagePercent && usagePercent < 80) {
            remoteViews.setImageViewBitmap(R.id.boost_icon, createProgressBitmap(Color.parseColor("#FFFFA000"), usagePercent / 100.0f));
        } else {
            remoteViews.setImageViewBitmap(R.id.boost_icon, createProgressBitmap(Color.parseColor("#FFFF4F4F"), usagePercent / 100.0f));
        }
        String percent = String.valueOf(usagePercent);
        // For example, 65 is shown as "65%".
        remoteViews.setTextViewText(R.id.boost_progress_tv, percent + '%');
        remoteViews.setOnClickPendingIntent(R.id.tv_boost, createPendingIntentWithDefaults(this, context, StoMemorySpeedAct.class, false, "event_ram_booster_click", 12));
        remoteViews.setOnClickPendingIntent(R.id.tv_cpu_cooler, createPendingIntentWithDefaults(this, context, StoCpuOptActivity.class, true, "event_cpu_cooler_click", 4));
        // This is the only button that turns on both the storage check and the flag. It calls
        // createPendingIntent directly.
        remoteViews.setOnClickPendingIntent(R.id.tv_clean, createPendingIntent(context, StoGarbageCleanAct.class, true, true, "event_junk_cleaner_click"));
        remoteViews.setOnClickPendingIntent(R.id.tv_setting, createPendingIntentWithDefaults(this, context, StoSettingAct.class, false, "event_setting_click", 12));
        remoteViews.setOnClickPendingIntent(R.id.ll_battery, createPendingIntentWithDefaults(this, context, StoPowerSaverAct.class, false, "event_battery_optimizer_click", 12));
        builder.setCustomBigContentView(remoteViews);
        builder.setCustomContentView(remoteViews);
        // Channels exist only from API 26 (O). IMPORTANCE_LOW makes no sound. Creating
        // the channel again with the same id leaves its importance as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("com.optimize.clean.onekeyboost.notification", context.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setVibrationPattern(null);
            manager.createNotificationChannel(notificationChannel);
        }
        Notification notification = builder.build();
        return notification;
    }

    // True when the function was last recorded at least an hour ago.
    public final boolean isNotificationDue(Function function) {
        // A missing key reads as 0, so a function that was never recorded counts as due at once.
        long lastTime = KeyValueStore.editor.getLong(function.getIdentity() + "_notificationKey", 0L);
        return System.currentTimeMillis() - lastTime >= ONE_HOUR_MILLIS;
    }

    public final void recordNotificationTime(Function function) {
        // Uses the same key format as isNotificationDue, so after this call the function is not
        // due until an hour has passed, and buildNotification shows its plain icon.
        KeyValueStore.editor.putLong(function.getIdentity() + "_notificationKey", System.currentTimeMillis());
    }
    
    public final void showNotification(Context context) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // The notification is rebuilt on each call so due states and the memory ring are current.
        // Posting under the fixed id 10867 replaces the previous notification instead of adding
        // another.
        Notification notification = buildNotification(context);
        manager.notify(10867, notification);
    }

    /** Whether notifications may be posted: the runtime permission from Android 13 on, else the app's switch. */
    public final boolean isPostNotificationGranted(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS)
                    == android.content.pm.PackageManager.PERMISSION_GRANTED;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
