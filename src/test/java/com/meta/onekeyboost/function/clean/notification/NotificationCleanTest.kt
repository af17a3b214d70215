/*
 * Robolectric tests for the notification cleaner. Notifications are placed in the listener service
 * through its shadow, and the main screen's notification tile opens the clean activity. The tests
 * check the listed count, cleaning through the service, the empty case, the path to settings
 * without listener access and the posted-time text of the adapter's rows. `tearDown` destroys any
 * created service and restores the default time zone, which one test changes.
 */
package com.meta.onekeyboost.function.clean.notification

import android.app.Application
import android.app.AppOpsManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.onekeyboost.function.main.MainFunctionInfo
import com.meta.onekeyboost.function.main.StoMainAct
import org.robolectric.annotation.Config
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.clean.notification.service.StoNotificationCleanerObserverService
import com.meta.onekeyboost.function.result.FunctionResultBean
import com.meta.onekeyboost.function.result.StoResultAct
import com.optimize.clean.onekeyboost.R
import model.NotificationItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class NotificationCleanTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Kept so that `tearDown` can destroy the service a test created.
     */
    private var service: ServiceController<StoNotificationCleanerObserverService>? = null
    /**
     * Captured at construction, before any test replaces the default zone.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        service?.destroy()
        TimeZone.setDefault(zone)
    }

    /**
     * A notification from `pkg` with the given id and title on channel "c", for the current user
     * and posted at `time`.
     */
    private fun sbn(pkg: String, id: Int, title: String, time: Long = System.currentTimeMillis()) = StatusBarNotification(
        pkg, pkg, id, null, 0, 0, Notification.Builder(app, "c").setContentTitle(title).build(), Process.myUserHandle(), null, time,
    )

    /**
     * Grants listener access to the service component and creates the service. The notifications
     * are added before `onListenerConnected` is called directly, so they are already active when
     * it connects.
     */
    private fun grantAccess(vararg posted: StatusBarNotification): StoNotificationCleanerObserverService {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationListenerAccessGranted(
            ComponentName(app, StoNotificationCleanerObserverService::class.java), true,
        )
        service = Robolectric.buildService(StoNotificationCleanerObserverService::class.java).create()
        val svc = service!!.get()
        posted.forEach { shadowOf(svc).addActiveNotification(it) }
        svc.onListenerConnected()
        return svc
    }

    /** The main screen's tile of the function, tapped with all-files access granted. */
    private fun tapTile(function: Function): Intent? {
        val ops = app.getSystemService(AppOpsManager::class.java)
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        val main = Robolectric.buildActivity(StoMainAct::class.java).setup().get()
        val tiles = main.requireViewById<RecyclerView>(R.id.rv_function)
        val position = (tiles.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as MainFunctionInfo).function == function }
        tiles.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }

    private fun openTile(): StoNotificationCleanAct {
        return Robolectric.buildActivity(StoNotificationCleanAct::class.java, tapTile(Function.NOTIFY_CLEAN)).setup().get()
    }

    /**
     * Takes the next started intent and checks that it opens the result screen.
     */
    private fun result(): Intent = shadowOf(app).nextStartedActivity.also {
        assertEquals(StoResultAct::class.java.name, it.component!!.className)
    }

    @Test
    fun tileListsTheNotificationsAndCleansThemThroughTheService() {
        // Three notifications from two packages.
        val svc = grantAccess(sbn("com.a", 1, "one"), sbn("com.a", 2, "two"), sbn("com.b", 3, "three"))
        val act = openTile()
        shadowOf(Looper.getMainLooper()).idle()
        val list = act.findViewById<RecyclerView>(R.id.recycle)!!
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("3", act.findViewById<android.widget.TextView>(R.id.notification_clear_num)!!.text)

        act.findViewById<android.view.View>(R.id.clean_up)!!.performClick()
        // Advances the main looper 4 s of simulated time so the delayed cleaning steps finish
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // The service's active list is empty, so the clearing went through the listener.
        assertTrue(svc.activeNotifications.isEmpty())
        val tips = result().getParcelableArrayListExtra<FunctionResultBean>("key_function_sub_des_array")!!
        // The first tip names the cleared count, "3".
        assertEquals(app.getString(R.string.result_notification_clean_tip, "3"), tips[0].title)
        assertTrue(act.isFinishing)
    }

    @Test
    fun withNothingToCleanTheResultComesAtOnce() {
        // Access is granted, but nothing is posted.
        grantAccess()
        val act = openTile()
        shadowOf(Looper.getMainLooper()).idle()
        // With nothing to clean, the result is started at once, carrying `extra_from_cool_time`
        // true.
        assertTrue(result().getBooleanExtra("extra_from_cool_time", false))
        assertTrue(act.isFinishing)
    }

    @Test
    fun withoutAccessTheGuideOpensTheListenerSettings() {
        // `grantAccess` is not called, so listener access is missing.
        val act = openTile()
        shadowOf(Looper.getMainLooper()).idle()
        act.findViewById<android.view.View>(R.id.clean_up)!!.performClick()
        // The click first opens the listener settings; 300 ms later the guide activity is started
        // on top.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).nextStartedActivity.action)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(StoNotificationAccessGuideAct::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /**
     * Binds one item in a fresh adapter, with a `FrameLayout` as parent, and returns its
     * posted-time text.
     */
    private fun timeText(postTime: Long): CharSequence {
        val adapter = NotificationDetailsAdapter()
        adapter.items.add(NotificationItem(sbn("com.a", 1, "t", postTime), "com.a", "t"))
        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
        adapter.onBindViewHolder(holder, 0)
        return (holder as NotificationDetailsAdapter.NotificationViewHolder).binding.useTime.text
    }

    @Test
    fun timeTextCountsLocalDays() {
        // Local time is 2 minutes ahead of UTC: one minute before UTC midnight is already the
        // local day of now, so the post shows its clock time, not "1 day ago".
        TimeZone.setDefault(SimpleTimeZone(2 * 60_000, "UTC+2min"))
        val day = 86_400_000L
        // Example: at 10:00 UTC, post is 23:59 UTC of the previous day, which is 00:01 local on
        // the current local day.
        val post = System.currentTimeMillis() / day * day - 60_000
        // `SimpleDateFormat` uses the zone set above, so its clock text matches the adapter's.
        assertEquals(SimpleDateFormat("HH:mm").format(Date(post)), timeText(post))
        // A post exactly two days old gets this expected day-count text instead of a clock time.
        assertEquals("2\u5929\u524d", timeText(System.currentTimeMillis() - 2 * day))
    }
}
