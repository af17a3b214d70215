package model

import android.service.notification.StatusBarNotification

/** A notification held by the listener service; content is its title or text, null when it has neither. */
class NotificationItem(
    @JvmField val statusBarNotification: StatusBarNotification?,
    @JvmField val packageName: String?,
    @JvmField val content: CharSequence?,
)
