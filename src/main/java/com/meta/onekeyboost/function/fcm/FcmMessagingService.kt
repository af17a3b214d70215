/*
 * Receives Firebase Cloud Messaging data messages and reports each new registration token to the
 * backend. For a message, it refreshes or restarts the foreground notification service, or posts a
 * notification that can be tapped. A message is routed by the style value in its data payload,
 * compared against the three TEXT_ constants. Apart from logging, nothing happens unless the
 * payload carries a title key. A new token flows from onNewToken to sendNewTokenToServer, which
 * waits for the Analytics app instance id, and then to uploadTokenInfo, which posts the token,
 * instance id and time zone offset on an IO coroutine and subscribes to a topic named after that
 * offset.
 */
package com.meta.onekeyboost.function.fcm

import app.analytics.EventLogger

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.http.ProtoHttpClient
import attribute.nano.Fcm
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lbe.matrix.nano.MatrixProto
import com.meta.onekeyboost.MApp
import com.meta.onekeyboost.function.main.StoNotificationForegroundService
import com.meta.onekeyboost.function.splash.StoSplashAct
import com.meta.onekeyboost.function.util.NotificationHelper
import com.optimize.clean.onekeyboost.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class FcmMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // A message without the style key falls back to TEXT_NEW_NOTIFICATION, so a payload
        // carrying only a title posts a plain notification.
        val styleReference = if (remoteMessage.data.containsKey(KEY_FCM_SHOW_NOTIFICATION_STYLE)) {
            remoteMessage.data[KEY_FCM_SHOW_NOTIFICATION_STYLE].toString()
        } else {
            TEXT_NEW_NOTIFICATION
        }
        EventLogger.logEvent(
            "event_fcm_notification_start",
            mapOf(
                "start" to styleReference,
                "priority" to remoteMessage.priority,
                "originalPriority" to remoteMessage.originalPriority
            )
        )
        // All three branches, including the service refresh and restart, require a title key; a
        // payload without one is only logged.
        if (remoteMessage.data.containsKey("title")) {
            if (TextUtils.equals(styleReference, TEXT_REFRESH_FGS_NOTIFICATION)) {
                NotificationHelper.instance.showNotification(this)
            } else if (TextUtils.equals(styleReference, TEXT_RESTART_FGS)) {
                // The service is stopped first and started again one second later on the main
                // thread. It starts only if the post-notification permission check passes at that
                // moment; otherwise it stays stopped.
                stopService(Intent(this, StoNotificationForegroundService::class.java))
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        if (NotificationHelper.instance.isPostNotificationGranted(this@FcmMessagingService)) {
                            startService(
                                Intent(
                                    this,
                                    StoNotificationForegroundService::class.java
                                )
                            )
                        }
                    }, 1000
                )
            } else {
                val content: String = remoteMessage.data["title"].toString()
                EventLogger.logEvent(
                    "event_fcm_notification_show",
                    mapOf(
                        "content" to content,
                        "priority" to remoteMessage.priority,
                        "originalPriority" to remoteMessage.originalPriority
                    )
                )
                val manager = NotificationManagerCompat.from(this)
                val builder = NotificationCompat.Builder(this, CHANNEL_ID)
                builder.setSmallIcon(R.drawable.ic_launcher_notification)
                builder.setAutoCancel(true)
                builder.setLargeIcon(
                    BitmapFactory.decodeResource(
                        this.resources,
                        R.drawable.ic_launcher_notification
                    )
                )
                builder.setContentTitle(content)
                // Tapping the notification opens the splash screen, with the title passed under
                // key_fcm_content.
                val intent = Intent(this, StoSplashAct::class.java)
                intent.putExtra("key_fcm_content", content)
                // A fixed request code with FLAG_UPDATE_CURRENT means every message reuses one
                // PendingIntent and replaces its extras with the newest title. FLAG_IMMUTABLE is
                // required from Android 12 onward.
                val pendingIntent = PendingIntent.getActivity(
                    this,
                    REQUEST_CODE_FOR_NOTIFY,
                    intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                )
                builder.setContentIntent(pendingIntent)
                // Channels exist only from Android 8. Creating a channel id that already exists
                // keeps the importance the user set, so running this on every message does not
                // reset it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationChannel = NotificationChannel(
                        CHANNEL_ID,
                        resources.getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    manager.createNotificationChannel(notificationChannel)
                }
                // Because the id 1088 is fixed, each new message replaces the previous
                // notification instead of stacking a new one.
                manager.notify(1088, builder.build())
            }
        }
    }

    /**
     * Firebase calls this whenever the registration token changes.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        sendNewTokenToServer(token)
    }

    companion object {
        /**
         * Runs on GlobalScope, so the upload is not tied to the service lifetime. Any exception is
         * caught, including the one task.result throws when the instance-id task failed; in that
         * case nothing is sent and no topic is subscribed.
         */
        fun uploadTokenInfo(token: String, task: Task<String>) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // rawOffset excludes daylight saving, so the value does not change with the
                    // season. For example, UTC+8 gives 28,800,000 ms, which is 480 minutes, and
                    // UTC-3:30 gives -210.
                    val minutesOffset =
                        TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().rawOffset.toLong())
                    val request = Fcm.UpdateClientInfoRequest()
                    request.fcmToken = token
                    request.appInstanceId = task.result.toString()
                    request.timeZoneOffset = minutesOffset
                    val baseHttpResponse = ProtoHttpClient.request(
                        MApp.getInstance(),
                        SEND_TOKEN_HTTP_URL,
                        request,
                        MatrixProto.HttpProtoResponse::class.java
                    )
                    // Subscribing happens once the request returns, whether or not it succeeded.
                    // An offset of 480 subscribes to /topics/pm_480, and -210 subscribes to
                    // /topics/pm_-210.
                    val app_topic_name = "/topics/pm_${minutesOffset}"
                    FirebaseMessaging.getInstance().subscribeToTopic(app_topic_name)
                    EventLogger.logEvent("firebase_topic_name", "topic_name", app_topic_name)
                    if (baseHttpResponse.isSuccess()) {
                        val nowTimeOffset =
                            TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().rawOffset.toLong())
                    }
                } catch (e: Exception) {

                }
            }
        }

        fun sendNewTokenToServer(token: String) {
            // The token is uploaded only after the instance id task completes, whether it
            // succeeded or failed.
            val task: Task<String> = FirebaseAnalytics.getInstance(MApp.getInstance()).appInstanceId
            task.addOnCompleteListener { uploadTokenInfo(token, it) }
        }

        /**
         * The style values that onMessageReceived compares against the payload's style key.
         */
        @Suppress("MayBeConstant")
        val TEXT_REFRESH_FGS_NOTIFICATION = "refreshFgsNotification"

        @Suppress("MayBeConstant")
        val TEXT_RESTART_FGS = "restartFgs"

        @Suppress("MayBeConstant")
        val TEXT_NEW_NOTIFICATION = "newNotification"

        @Suppress("MayBeConstant")
        private const val REQUEST_CODE_FOR_NOTIFY = 10886

        @Suppress("MayBeConstant")
        private const val KEY_FCM_SHOW_NOTIFICATION_STYLE = "key_fcm_show_notification_style"

        @Suppress("MayBeConstant")
        private val CHANNEL_ID = "com.optimize.clean.onekeyboost.notification_fcm"

        /**
         * The URL is built on first use, so any later change to MApp.BASEURL is not seen.
         */
        val SEND_TOKEN_HTTP_URL by lazy {
            MApp.BASEURL + "tool-api/update-client-info"
        }
    }
}
