/*
 * Robolectric tests for the recall settings screen, which lists one switch per alert type under a
 * total switch and also controls the notification bar. Each test runs `setUp` first, which resets
 * static trigger and policy state and marks this app as a cached background process. Tests then
 * call `openScreen`, which seeds two alert switches, reaches the screen through the settings page
 * and lays out its list so every row has a view holder. The tests check three things: the switches
 * write through to `RecallManager`'s preferences, turning the bar off goes through a confirmation
 * dialog, and a test screen fires one alert per button.
 */
package com.meta.onekeyboost.function.main.me.setting.recall

import android.Manifest
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.global.ads.internal.AlertTrigger
import com.meta.onekeyboost.MApp
import com.meta.onekeyboost.TriggerEventListener
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.main.StoNotificationForegroundService
import com.meta.onekeyboost.function.main.me.setting.StoSettingAct
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallManager
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallPolicyParser
import com.optimize.clean.onekeyboost.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StoRecallSettingActTest {
    /**
     * `setUp` casts this context to `MApp`, so these tests only run with that class as the test
     * application.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * This is a getter, so every read fetches the preferences again and sees values the screen has
     * just committed.
     */
    private val switches get() = RecallManager.getInstance().getPreferences(app)

    @Before
    fun setUp() {
        // Statics outlive each test's Application: register the trigger SDK again as MApp does.
        AlertTrigger.instance = AlertTrigger(app, TriggerEventListener(app as MApp))
        // Clearing the cache stops policies parsed in an earlier test from carrying over, so each
        // test runs with the default policy.
        RecallPolicyParser.getInstance().policyCache.clear()
        // The last test counts posted notifications, so the notification permission is granted up
        // front.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // This registers this app's own process as a cached one, so code that inspects the running
        // processes finds the app in the background.
        val info = ActivityManager.RunningAppProcessInfo(app.packageName, 1, arrayOf(app.packageName))
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(info))
    }

    private fun openScreen(): StoRecallSettingAct {
        // `commit` writes synchronously, so the screen reads memory on and CPU off when it is
        // created, which is what the first test expects.
        switches.edit().putBoolean("memory_speed", true).putBoolean("cpu_cool", false).commit()
        val settings = Robolectric.buildActivity(StoSettingAct::class.java).setup().get()
        // Robolectric records the start instead of launching anything, so the intent is taken from
        // the shadow and checked before it is used.
        settings.binding.tvSettingA.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(StoRecallSettingAct::class.java.name, intent.component!!.className)
        val act = Robolectric.buildActivity(StoRecallSettingAct::class.java, intent).setup().get()
        // Idling the main looper runs the work the screen posted while it was being created.
        shadowOf(Looper.getMainLooper()).idle()
        // A 1080 by 4000 layout is tall enough for all 11 rows to get view holders; rows that are
        // not laid out return null from `findViewHolderForAdapterPosition`.
        act.binding.recyclerView.measure(0, 0)
        act.binding.recyclerView.layout(0, 0, 1080, 4000)
        return act
    }

    /**
     * If no item has this type, `indexOfFirst` gives -1, the holder lookup returns null and `!!`
     * throws.
     */
    private fun row(act: StoRecallSettingAct, type: Function): RecyclerView.ViewHolder =
        act.binding.recyclerView.findViewHolderForAdapterPosition(act.adapter.data.indexOfFirst { it.type == type })!!

    @Test
    fun screenShowsStoredSwitchesAndControlsAlertsAndBar() {
        val act = openScreen()
        // The 11 items are the total row, at position 0, plus one row for each alert type.
        assertEquals(11, act.adapter.itemCount)
        assertTrue(act.adapter.data.first { it.type == Function.MEMORY_SPEED }.status)
        assertFalse(act.adapter.data.first { it.type == Function.CPU_COOL }.status)
        // Each row shows its title above its description.
        fun texts(row: RecyclerView.ViewHolder) = listOf(R.id.tv_title, R.id.tv_des).map { row.itemView.requireViewById<TextView>(it).text.toString() }
        assertEquals(listOf(app.getString(R.string.notify_setting_total_title), app.getString(R.string.notify_setting_total_des)),
            texts(act.binding.recyclerView.findViewHolderForAdapterPosition(0)!!))
        assertEquals(listOf(app.getString(R.string.notify_setting_ram_title), app.getString(R.string.notify_setting_ram_des)),
            texts(row(act, Function.MEMORY_SPEED)))
        // The bar's switch shows "on" and (re)starts the bar's service.
        assertEquals(StoNotificationForegroundService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // Tapping a row's toggle writes it to preferences at once, and the trigger SDK then
        // refuses to fire the matching scene.
        row(act, Function.MEMORY_SPEED).itemView.requireViewById<SwitchView>(R.id.toggle).performClick()
        assertFalse(switches.getBoolean("memory_speed", true))
        assertFalse(AlertTrigger.instance.fire("RAM_Usage_Alert", 1, null))
    }

    @Test
    fun barSwitchAsksBeforeTurningTheBarOff() {
        var act = openScreen()
        shadowOf(app).clearStartedServices()
        // Returns the dialog tagged "notification_change", or null when the tap changed the bar
        // without asking.
        fun tapSwitch(): NotificationChangeDialog? {
            act.binding.switchView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return act.supportFragmentManager.findFragmentByTag("notification_change") as NotificationChangeDialog?
        }
        fun barShown(on: Boolean) {
            assertEquals(on, RecallManager.getInstance().isNotificationEnabled(app))
            val icon = if (on) R.drawable.ic_btn_on else R.drawable.ic_btn_off
            // `createdFromResId` shows which drawable resource was last set on the switch.
            assertEquals(icon, shadowOf(act.binding.switchView.drawable).createdFromResId)
        }
        // The close icon and "keep" change nothing.
        tapSwitch()!!.binding.iconView.performClick()
        tapSwitch()!!.requireView().requireViewById<View>(R.id.tv_title).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        barShown(true)
        assertNull(shadowOf(app).nextStoppedService)

        // The content view is the confirming choice; it turns the bar off and stops its service.
        tapSwitch()!!.requireView().requireViewById<View>(R.id.tv_content).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        barShown(false)
        assertEquals(StoNotificationForegroundService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)

        // Opened again the bar stays off; turning it on asks nothing.
        act = openScreen()
        barShown(false)
        assertNull(shadowOf(app).nextStartedService)
        // Turning the bar on shows no dialog, so the helper returns null here.
        assertNull(tapSwitch())
        barShown(true)
        assertEquals(StoNotificationForegroundService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun totalSwitchWritesEveryAlertAndFollowsThem() {
        val act = openScreen()
        // The total item is the one whose `total` flag is set.
        val total = act.adapter.data.first { it.total }
        // Saved with the total on, each alert keeps its own switch.
        RecallManager.getInstance().saveItems(total, act.adapter.data, app)
        assertFalse(switches.getBoolean("cpu_cool", true))
        assertTrue(switches.getBoolean("memory_speed", false))
        val totalToggle = act.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<SwitchView>(R.id.toggle)
        // Switching the total off writes `setting_total` false and every alert false; switching it
        // on again writes them all true.
        totalToggle.performClick()
        assertFalse(total.status)
        assertFalse(switches.getBoolean("setting_total", true))
        act.adapter.data.filter { !it.total }.forEach { assertFalse(switches.getBoolean(it.type.identity, true)) }

        totalToggle.performClick()
        assertTrue(switches.getBoolean("setting_total", false))
        act.adapter.data.filter { !it.total }.forEach { assertTrue(switches.getBoolean(it.type.identity, false)) }

        // All alerts off one by one: the total row follows and the stored total goes off too.
        act.adapter.data.filter { !it.total }.forEach {
            // Each toggle can rebind the list, so the list is laid out again before the next
            // holder lookup.
            act.binding.recyclerView.measure(0, 0)
            act.binding.recyclerView.layout(0, 0, 1080, 4000)
            row(act, it.type).itemView.requireViewById<SwitchView>(R.id.toggle).performClick()
        }
        // Once the last alert goes off, the total item and the stored `setting_total` switch off
        // as well.
        assertFalse(total.status)
        assertFalse(switches.getBoolean("setting_total", true))
    }

    @Test
    fun testScreenShowsAnAlertPerButton() {
        // The test screen's content is a `ScrollView` that wraps a `LinearLayout` of buttons, and
        // each button is tapped once.
        val act = Robolectric.buildActivity(StoRecallTestAct::class.java).setup().get()
        val content = act.window.decorView.requireViewById<android.view.ViewGroup>(android.R.id.content)
        val buttons = (content.getChildAt(0) as ScrollView).getChildAt(0) as LinearLayout
        for (i in 0 until buttons.childCount) (buttons.getChildAt(i) as Button).performClick()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size
        var hosts = 0
        // This drains every recorded activity start, requires each one to be `StoRecallHostAct`
        // and counts them.
        while (shadowOf(app).nextStartedActivity?.also { assertEquals(StoRecallHostAct::class.java.name, it.component!!.className) } != null) hosts++
        // Default policy: a notification each; install and uninstall always come as dialogs;
        // "Antivirus_Alert" is no recall scene, so it shows nothing.
        assertEquals(7, posted)
        assertEquals(2, hosts)
    }
}
