/*
 * Builds the list of clearable notifications from the listener service's map, newest first and
 * without this app's own. The last list is kept so it can be counted.
 */
package com.meta.onekeyboost.function.clean.notification.viewmodel

import android.app.Notification
import androidx.lifecycle.ViewModel
import com.meta.onekeyboost.MApp
import com.meta.onekeyboost.function.clean.notification.service.StoNotificationCleanerObserverService
import model.NotificationItem

/** The notifications of other apps that the listener holds and that the user may clear. */
class NotificationInfoViewModel : ViewModel() {

    var notifications: List<NotificationItem>? = null
        private set

    fun loadNotifications(): List<NotificationItem> {
        val own = MApp.getInstance().packageName
        // With no running service the list is empty.
        val list = StoNotificationCleanerObserverService.instance?.getNotificationMap()?.values.orEmpty()
            .filter { it.isClearable && it.packageName != own }
            .sortedByDescending { it.postTime }
            .map {
                val extras = it.notification.extras
                // The title is shown, or the text when there is no title; both may be null.
                val content = extras.getCharSequence(Notification.EXTRA_TITLE) ?: extras.getCharSequence(Notification.EXTRA_TEXT)
                NotificationItem(it, it.packageName, content)
            }
        notifications = list
        return list
    }

    /**
     * This is 0 until loadNotifications has run.
     */
    fun notificationCount(): Int = notifications?.size ?: 0
}
