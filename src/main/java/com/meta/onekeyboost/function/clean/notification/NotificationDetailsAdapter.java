/*
 * Shows captured status-bar notifications as rows. Each row gets the app label and icon from the
 * PackageManager, a post time and a one-line description. onCreateViewHolder inflates the row
 * layout and builds its binding by hand. It throws if a required child view is absent.
 * onBindViewHolder reads the notification at the row's position from the public items list, and
 * getItemCount reports the size of that list. Rows whose item has no notification are not bound at
 * all.
 */
package com.meta.onekeyboost.function.clean.notification;

import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import databinding.ItemNotificationDetailsBinding;

import com.optimize.clean.onekeyboost.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

import model.NotificationItem;

public final class NotificationDetailsAdapter extends RecyclerView.Adapter {
    /**
     * Rows in display order, filled directly by callers. Nothing here calls a notify method, so
     * whoever changes the list must notify the adapter.
     */
    public final ArrayList<NotificationItem> items = new ArrayList<>();

    /**
     * Keeps the row binding so each bind reaches its four child views without looking them up
     * again.
     */
    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final ItemNotificationDetailsBinding binding;

        public NotificationViewHolder(ItemNotificationDetailsBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the layout root's params apply, while
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_details, parent, false);
        // missingId always holds the id being checked next. Each view that is found moves it on,
        // so on failure it names the first absent view. For example, if app_icon is missing, the
        // chain stops with missingId set to app_icon.
        int missingId = R.id.app_desc;
        TextView appDesc = (TextView) ViewBindings.findChildViewById(view, R.id.app_desc);
        if (appDesc != null) {
            missingId = R.id.app_icon;
            ImageView appIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.app_icon);
            if (appIcon != null) {
                missingId = R.id.app_name;
                TextView appName = (TextView) ViewBindings.findChildViewById(view, R.id.app_name);
                if (appName != null) {
                    missingId = R.id.use_time;
                    TextView useTime = (TextView) ViewBindings.findChildViewById(view, R.id.use_time);
                    if (useTime != null) {
                        // The cast assumes the layout's root is a ConstraintLayout.
                        ItemNotificationDetailsBinding binding = new ItemNotificationDetailsBinding((ConstraintLayout) view, appDesc, appIcon, appName, useTime);
                        return new NotificationViewHolder(binding);
                    }
                }
            }
        }
        // Reached only after one of the four lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates NotificationViewHolder.
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        // Stays empty unless the last description fallback finds the app label.
        CharSequence appName = "";
        NotificationItem item = this.items.get(position);
        StatusBarNotification statusBarNotification = item.statusBarNotification;
        Drawable loadIcon = null;
        // An item without a posted notification skips the whole bind.
        Notification notification = statusBarNotification != null ? statusBarNotification.getNotification() : null;
        if (notification != null) {
            ItemNotificationDetailsBinding binding = viewHolder.binding;
            TextView appNameView = binding.appName;
            Context ctx = binding.rootView.getContext();
            String packageName = item.packageName;
            CharSequence loadLabel = "";

            // If the package is no longer installed, the label stays empty instead of failing the
            // bind. A null packageName still throws.
            try {
                PackageManager mgr = ctx.getPackageManager();
                Objects.requireNonNull(packageName);
                PackageItemInfo appInfo = mgr.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                loadLabel = appInfo.loadLabel(mgr);
            } catch (PackageManager.NameNotFoundException e) {
            }

            // Shows an empty label when the package lookup failed.
            appNameView.setText(loadLabel);
            ImageView appIconView = binding.appIcon;
            Context iconCtx = binding.rootView.getContext();
            String iconPackageName = item.packageName;

            // Looks up the same package again, this time for the icon. A failed lookup leaves
            // loadIcon null, which clears the image.
            try {
                PackageManager mgr = iconCtx.getPackageManager();
                Objects.requireNonNull(iconPackageName);
                PackageItemInfo appInfo = mgr.getApplicationInfo(iconPackageName, PackageManager.GET_META_DATA);
                loadIcon = appInfo.loadIcon(mgr);
            } catch (PackageManager.NameNotFoundException e) {
            }

            appIconView.setImageDrawable(loadIcon);
            TextView useTimeView = binding.useTime;
            // Already known to be non-null, since notification was taken from it above.
            StatusBarNotification posted = item.statusBarNotification;
            Objects.requireNonNull(posted);
            long time = posted.getPostTime();
            Date postDate = new Date();
            postDate.setTime(time);
            long now = Calendar.getInstance().getTimeInMillis();
            long dayMillis = 86400000L;
            // The day count compares whole local days, not elapsed time: a post at 23:30 viewed at
            // 00:10 the next day gives 1, although only 40 minutes passed.
            TimeZone zone = TimeZone.getDefault();
            // Both times are shifted by the zone offset, then divided into day numbers. With a
            // zero offset, time 86399000 (23:59:59 on day 0) and now 86401000 (00:00:01 on day 1)
            // give 1 - 0 = 1.
            int day = (int) ((now + zone.getOffset(now)) / dayMillis - (time + zone.getOffset(time)) / dayMillis);
            String timeStr;
            // Posts from the same local day, or with a future post time, show the clock time. Older
            // posts show the day count followed by a fixed suffix.
            if (day <= 0) {
                // A post time of 0 shows no time at all.
                if (time != 0L) {
                    try {
                        // The 24-hour pattern uses the default locale and time zone, as the day
                        // count above does.
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                        Date date = new Date(time);
                        timeStr = sdf.format(date);
                    } catch (Exception e) {
                        e.printStackTrace();
                        timeStr = "";
                    }
                } else {
                    timeStr = "";
                }
            } else {
                // For example, day 3 shows "3" followed by the suffix.
                timeStr = day + "\u5929\u524d";
            }

            useTimeView.setText(timeStr);
            // The description falls back in order: title, then text, then ticker text, then the
            // app label. These keys are the values of Notification.EXTRA_TITLE and EXTRA_TEXT.
            CharSequence title = notification.extras.getCharSequence("android.title");
            if (TextUtils.isEmpty(title)) {
                CharSequence text = notification.extras.getCharSequence("android.text");
                if (!TextUtils.isEmpty(text)) {
                    binding.appDesc.setText(text);
                } else if (!TextUtils.isEmpty(notification.tickerText)) {
                    binding.appDesc.setText(notification.tickerText);
                } else {
                    try {
                        // Never true; only lets the fallback catch below compile.
                        if (false) {
                            throw (PackageManager.NameNotFoundException) null;
                        }
                        TextView appDescView = binding.appDesc;
                        Context descCtx = binding.rootView.getContext();
                        String descPackageName = item.packageName;

                        // A failed label lookup leaves appName empty, so the description shows
                        // blank.
                        try {
                            PackageManager mgr = descCtx.getPackageManager();
                            Objects.requireNonNull(descPackageName);
                            PackageItemInfo appInfo = mgr.getApplicationInfo(descPackageName, PackageManager.GET_META_DATA);
                            appName = appInfo.loadLabel(mgr);
                        } catch (PackageManager.NameNotFoundException e) {
                        }

                        appDescView.setText(appName);
                    } catch (PackageManager.NameNotFoundException e) {
                        binding.appDesc.setText(binding.rootView.getContext().getString(R.string.clean_up));
                        e.printStackTrace();
                    }
                }
            } else {
                binding.appDesc.setText(title);
            }
        }
    }

    @Override
    public final int getItemCount() {
        // The count follows the items list only after the adapter has been notified of changes.
        return this.items.size();
    }
}
