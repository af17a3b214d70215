/*
 * Posts recall alerts as notifications with a custom layout on one high-importance channel. show
 * either posts at once or first loads the icon through the shared Coil loader. It posts with the
 * drawable on success and without it on failure, so a failed load never drops the alert. post
 * returns quietly without notification permission; otherwise it lays out the views, creates the
 * channel on API 26 and up, posts under an id derived from the scene and records the show. The
 * singleton registers one receiver for its own negative action; that receiver cancels the
 * notification and logs a "later" click.
 */
package com.meta.onekeyboost.function.main.me.setting.recall.manager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.analytics.EventLogger
import app.config.AlertPolicyConfig
import app.notification.NotificationViewFactory
import coil.request.ImageRequest
import com.meta.onekeyboost.MApp
import com.meta.onekeyboost.function.main.me.setting.recall.fragment.BaseRecallFragment
import com.meta.onekeyboost.function.main.me.setting.recall.manager.entity.RecallData
import com.meta.onekeyboost.function.util.NotificationHelper
import com.optimize.clean.onekeyboost.R

/**
 * Notification route: loads the alert's icon (if it has a URL), lays the alert out with
 * [NotificationViewFactory] and posts it; a tap sends [RecallData.pendingIntent], the negative
 * button ([getNegativeIntent]) only dismisses it.
 */
class NotificationAlert private constructor() {

    /** Outcome of one icon load; [payload] is the alert the icon is for. */
    class Callback(
        @JvmField val payload: Any?,
        @JvmField val onSuccess: (Callback, Drawable?, Any?) -> Unit,
        @JvmField val onError: (Callback, Any?) -> Unit,
    )

    /**
     * Reads back the extras that getNegativeIntent writes. A missing id cancels id 0, and a
     * missing scene is logged as an empty type.
     */
    private val negativeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            NotificationManagerCompat.from(context).cancel(intent.getIntExtra(EXTRA_ID, 0))
            EventLogger.logEvent(
                "event_recall_notification_dialog_click",
                mapOf("type" to (intent.getStringExtra(EXTRA_SCENE) ?: ""), "click_type" to "later",
                    "launch_style" to intent.getIntExtra(EXTRA_POLICY, 0)),
            )
        }
    }

    /**
     * Registered on the application context, so the receiver lasts as long as the process.
     * RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out, while this app's own negative
     * PendingIntent still gets through.
     */
    init {
        ContextCompat.registerReceiver(MApp.getInstance(), negativeReceiver, IntentFilter(ACTION_NEGATIVE),
            ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    fun show(context: Context, data: RecallData, config: AlertPolicyConfig, count: Int) {
        val url = data.content.iconUrl
        // A null or empty URL means no icon, so the alert is posted straight away.
        if (url.isNullOrEmpty()) {
            post(context, data, config, count, null)
            return
        }
        // Both outcomes post: the success path passes the drawable, and the error path passes
        // null.
        val callback = Callback(data, { _, drawable, _ -> post(context, data, config, count, drawable) },
            { _, _ -> post(context, data, config, count, null) })
        BaseRecallFragment.imageLoader.enqueue(
            ImageRequest.Builder(context).data(url).listener(AlertImageListener(callback)).build(),
        )
    }

    private fun post(context: Context, data: RecallData, config: AlertPolicyConfig, count: Int, drawable: Drawable?) {
        // Without permission, nothing is posted and no show is tracked.
        if (!NotificationHelper.instance.isPostNotificationGranted(context)) return
        val id = notificationId(data.type)
        val views = NotificationViewFactory().createViewForStyle(data.style, data, config, id, drawable)
        // Creating a channel that already exists leaves its importance as it is, so settings the
        // user changed later stay in place.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManagerCompat.from(context).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH),
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher_notification)
            .setCustomContentView(views)
            .setCustomBigContentView(views)
            .setContentIntent(data.pendingIntent)
            .setAutoCancel(true)
            .setPriority(if (config.policyType == 4) NotificationCompat.PRIORITY_MAX else NotificationCompat.PRIORITY_HIGH)
            .build()
        // A later alert for the same scene reuses the id and replaces the earlier notification.
        NotificationManagerCompat.from(context).notify(id, notification)
        RecallUtil.trackNotificationShow(data, count, config.planId)
    }

    /** Dismisses the notification [clickAction] (its id) and reports a "later" click. */
    fun getNegativeIntent(data: RecallData, clickAction: Int, policyType: Int): PendingIntent {
        // Uses the application context, so the PendingIntent holds no activity.
        val context = MApp.getInstance()
        val intent = Intent(ACTION_NEGATIVE).setPackage(context.packageName)
            .putExtra(EXTRA_ID, clickAction).putExtra(EXTRA_SCENE, data.type).putExtra(EXTRA_POLICY, policyType)
        // The notification id doubles as the request code, so each id gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing one with the same code, and
        // FLAG_IMMUTABLE stops senders from changing them.
        return PendingIntent.getBroadcast(context, clickAction, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    companion object {
        const val CHANNEL_ID = "com.optimize.clean.onekeyboost.recall"
        private const val ACTION_NEGATIVE = "com.optimize.clean.onekeyboost.recall.NEGATIVE"
        private const val EXTRA_ID = "id"
        private const val EXTRA_SCENE = "scene"
        private const val EXTRA_POLICY = "policy"
        /**
         * Kotlin's lazy is synchronized by default, so only one instance is built and its receiver
         * is registered once.
         */
        private val lazyInstance by lazy { NotificationAlert() }

        /** One notification per scene: a newer alert of the same scene replaces the older one. */
        fun notificationId(scene: String) = 20000 + (scene.hashCode() and 0xFFF)

        @JvmStatic
        fun getInstance() = lazyInstance
    }
}
