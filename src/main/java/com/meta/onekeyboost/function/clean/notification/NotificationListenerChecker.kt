/*
 * Reports whether this app's notification listener has been granted listener access. On API 27 and
 * above it uses the platform query, and on older releases it reads the secure settings string.
 */
package com.meta.onekeyboost.function.clean.notification

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils

import com.meta.onekeyboost.function.clean.notification.service.StoNotificationCleanerObserverService

object NotificationListenerChecker {
        fun isListenerEnabled(context: Context): Boolean {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) { // 适用于 API 级别 27 及以上
                    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.isNotificationPolicyAccessGranted
                    // Checks only the exact StoNotificationCleanerObserverService component, not
                    // any other component of the package.
                    return notificationManager.isNotificationListenerAccessGranted(
                        ComponentName(context, StoNotificationCleanerObserverService::class.java)
                    )
                } else { // 适用于 API 级别低于 27
                    val packageName = context.packageName
                    // The value is a colon-separated list of flattened component names; for
                    // example, "a.b/.S1:c.d/.S2" splits into two entries. A null or empty value
                    // falls through to false.
                    val flat = Settings.Secure.getString(
                        context.contentResolver,
                        "enabled_notification_listeners"
                    )
                    if (!TextUtils.isEmpty(flat)) {
                        val names = flat.split(":".toRegex()).toTypedArray()
                        for (name in names) {
                            val cn = ComponentName.unflattenFromString(name)
                            if (cn != null) {
                                // Any enabled component from this package counts here, so this
                                // branch is broader than the single-component check above.
                                if (TextUtils.equals(packageName, cn.packageName)) {
                                    return true
                                }
                            }
                        }
                    }
                    return false
                }
            }
}
