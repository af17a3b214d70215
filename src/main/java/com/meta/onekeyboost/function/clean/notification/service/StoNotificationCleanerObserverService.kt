/*
 * A notification listener that mirrors the current status bar notifications into a concurrent map
 * keyed by notification key. The map is filled from the active notifications on connect, then
 * updated on each post and removal. The running service publishes itself through the companion
 * instance, so other code such as NotificationInfoViewModel can read the map without binding.
 */
package com.meta.onekeyboost.function.clean.notification.service

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.meta.onekeyboost.function.clean.notification.NotificationListenerChecker
import java.util.concurrent.ConcurrentHashMap

/** The notification listener: keeps the posted notifications by key for the notification cleaner. */
class StoNotificationCleanerObserverService : NotificationListenerService() {

    private val notificationMap = ConcurrentHashMap<String, StatusBarNotification>()

    /** The system has connected this listener. */
    var isConnected = false
        private set

    /** The user still grants this listener its access. */
    val isActive: Boolean
        get() = NotificationListenerChecker.isListenerEnabled(this)

    /**
     * This returns the live map, not a copy, so holders see later posts and removals.
     */
    fun getNotificationMap(): Map<String, StatusBarNotification> = notificationMap

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override fun onDestroy() {
        // instance is cleared only if it still points here, so a newer service object is not
        // dropped.
        if (instance === this) instance = null
        super.onDestroy()
    }

    override fun onListenerConnected() {
        isConnected = true
        try {
            // activeNotifications can throw SecurityException when access is missing; the map then
            // keeps what it had.
            activeNotifications?.forEach { notificationMap[it.key] = it }
        } catch (e: SecurityException) {
        }
    }

    override fun onListenerDisconnected() {
        isConnected = false
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        // A repost with the same key replaces the older entry.
        notificationMap[sbn.key] = sbn
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        notificationMap.remove(sbn.key)
    }

    companion object {
        @JvmStatic
        var instance: StoNotificationCleanerObserverService? = null
            private set
    }
}
