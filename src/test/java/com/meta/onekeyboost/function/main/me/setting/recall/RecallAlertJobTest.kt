/*
 * Checks recall alerts fired through AlertTrigger. A JSON policy stored in the "page_recall" store
 * chooses each scene's mode and layout height, and a template list chooses its style. With mode 1
 * and a dialog template, StoRecallHostAct opens with RecallStyle4Fragment, whose confirm button
 * leads through StoCommSimplifyFunAct to the memory-boost result. With mode 3 a notification is
 * posted. Further tests cover when fire returns false and how RecallPolicyParser picks a policy or
 * falls back. Before each test the listener is registered again, the parser cache is cleared,
 * notifications are allowed and the app is made to look like a cached background process.
 */
package com.meta.onekeyboost.function.main.me.setting.recall

import android.Manifest
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.recall.dialog.RecallStyle4Fragment
import com.global.ads.internal.AlertTrigger
import com.meta.onekeyboost.MApp
import com.meta.onekeyboost.TriggerEventListener
import com.meta.onekeyboost.function.main.me.setting.recall.manager.NotificationAlert
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallManager
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallPolicyParser
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallUtil
import com.meta.onekeyboost.function.simplify.StoCommSimplifyFunAct
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.result.StoResultAct
import com.meta.onekeyboost.function.speed.StoMemorySpeedAct
import com.meta.onekeyboost.function.power.StoPowerSaverAct
import com.optimize.clean.onekeyboost.R
import keyvalue.KeyValueStoreManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RecallAlertJobTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Scene key used for the RAM alert in policies, template keys and fire calls.
     */
    private val ram = "RAM_Usage_Alert"

    private fun importance(value: Int) {
        // The running-process list is replaced by this one entry for the app's own package, so the
        // alert code sees the given importance.
        val info = ActivityManager.RunningAppProcessInfo(app.packageName, 1, arrayOf(app.packageName))
        info.importance = value
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(info))
    }

    private fun policy(json: String, templates: String = "[]") {
        // Writes the policy JSON and, under the scene's template key, the style list; by default
        // the list is empty.
        KeyValueStoreManager.getInstance(app).getStore("page_recall").edit()
            .putString("recall_alert_config_v2", json).putString(RecallUtil.notificationTemplate(ram), templates).commit()
    }

    @Before
    fun background() {
        // Statics outlive each test's Application: register the listener again as MApp does.
        AlertTrigger.instance = AlertTrigger(app, TriggerEventListener(app as MApp))
        // The parser is a singleton that outlives each test, so entries cached by an earlier test
        // would otherwise be reused.
        RecallPolicyParser.getInstance().policyCache.clear()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)
    }

    @Test
    fun dialogStyleOpensHostAndConfirmOpensMemoryBoost() {
        // plan_id p7 with mode 1 and the single template dialog4 should lead to the dialog host.
        policy("""{"$ram":{"plan_id":"p7","policy":[{"config":{"mode":[1],"dn_layout_dp":"90dp"}}]}}""", """["dialog4"]""")
        assertTrue(AlertTrigger.instance.fire(ram, 1, null))
        val hostIntent = shadowOf(app).nextStartedActivity
        assertEquals(StoRecallHostAct::class.java.name, hostIntent.component!!.className)

        val host = Robolectric.buildActivity(StoRecallHostAct::class.java, hostIntent).setup().get()
        val dialog = host.supportFragmentManager.findFragmentByTag("fragment_rc_ui") as RecallStyle4Fragment
        assertEquals(app.getString(R.string.setting_out_ram_booster_style_verify_title), dialog.binding.tvTitle.text.toString())
        assertEquals(app.getString(R.string.setting_out_ram_booster_style_verify_des), dialog.binding.tvDes.text.toString())
        assertEquals(app.getString(R.string.setting_out_ram_booster_btn), dialog.binding.tvConfirm.text.toString())

        dialog.binding.tvConfirm.performClick()
        // Confirming both finishes the host and starts the function screen.
        assertTrue(host.isFinishing)
        val light = shadowOf(app).nextStartedActivity
        assertEquals(StoCommSimplifyFunAct::class.java.name, light.component!!.className)
        // The light screen runs the memory boost, then shows its result page.
        val boost = Robolectric.buildActivity(StoCommSimplifyFunAct::class.java, light).setup().get()
        assertEquals(Function.MEMORY_SPEED, boost.getAutoJumpFunction())
        // Nine seconds of looper time cover the boost run before the result page starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        val result = shadowOf(app).nextStartedActivity
        assertEquals(StoResultAct::class.java.name, result.component!!.className)
        assertEquals(Function.MEMORY_SPEED, result.getSerializableExtra("key_function_type"))
    }

    @Test
    fun notificationStyleCarriesSceneTextsAndOpensFunction() {
        // Mode 3 with a 160dp layout and no templates produces a notification.
        policy("""{"$ram":{"policy":[{"config":{"mode":[3],"dn_layout_dp":"160dp"}}]}}""")
        assertTrue(AlertTrigger.instance.fire(ram, 1, null))
        val manager = app.getSystemService(NotificationManager::class.java)
        // Each scene has its own notification id, so alerts for different scenes do not replace
        // each other.
        val notification = shadowOf(manager).getNotification(NotificationAlert.notificationId(ram))
        val views = notification.contentView.apply(app, FrameLayout(app))
        assertEquals(app.getString(R.string.setting_out_ram_booster_style_verify_title),
            views.requireViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(app.getString(R.string.setting_out_ram_booster_btn), views.requireViewById<TextView>(R.id.tv_positive).text.toString())
        // savedIntent is the intent wrapped in the pending intent, read without firing it.
        val tap: Intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(StoCommSimplifyFunAct::class.java.name, tap.component!!.className)
        assertEquals(StoMemorySpeedAct::class.java.name, tap.getStringExtra("key_recall_target_activity"))
        // A low-battery alert speaks of the battery and opens the power saver.
        assertTrue(AlertTrigger.instance.fire("Low_Battery_Alert", 1, null))
        val low = shadowOf(manager).getNotification(NotificationAlert.notificationId("Low_Battery_Alert"))
        assertEquals(app.getString(R.string.setting_out_battery_saver_style_verify_title),
            low.contentView.apply(app, FrameLayout(app)).requireViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(StoPowerSaverAct::class.java.name, shadowOf(low.contentIntent).savedIntent.getStringExtra("key_recall_target_activity"))
    }

    @Test
    fun triggerRules() {
        policy("""{"$ram":{"policy":[{"config":{"mode":[3]}}]}}""")
        // A scene the app does not know is refused.
        assertFalse(AlertTrigger.instance.fire("No_Such_Scene", 1, null))
        importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
        // While the app is in the foreground, the call with 1 is refused and the call with 2 goes
        // through.
        assertFalse(AlertTrigger.instance.fire(ram, 1, null))
        assertTrue(AlertTrigger.instance.fire(ram, 2, null))
        importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)
        val switches = RecallManager.getInstance().getPreferences(app)
        // Turning setting_total off blocks every scene.
        switches.edit().putBoolean("setting_total", false).commit()
        assertFalse(AlertTrigger.instance.fire(ram, 1, null))
        // With only memory_speed off, the RAM alert is blocked while the CPU temperature alert
        // still fires.
        switches.edit().putBoolean("setting_total", true).putBoolean("memory_speed", false).commit()
        assertFalse(AlertTrigger.instance.fire(ram, 1, null))
        assertTrue(AlertTrigger.instance.fire("CPU_Temperature_Alert", 1, null))
    }

    @Test
    fun policyParsing() {
        val parser = RecallPolicyParser.getInstance()
        // The first entry filters on a manufacturer that never matches; the second matches this
        // device's Build.MODEL, so mode 4 and 90dp are chosen. default_title sits at the top
        // level, outside any scene.
        policy("""{"default_title":"Hello","$ram":{"plan_id":"p1","titles":["T1"],"contents":["C1"],"policy":[
            {"filter":{"manufacturer":["nobody"]},"config":{"mode":[1],"dn_layout_dp":"40dp"}},
            {"filter":{"model":["${android.os.Build.MODEL}"]},"config":{"mode":[4],"dn_layout_dp":"90dp"}}]}}""",
            """["dialog9","notification_160_style2","notification_90_style3","dialog5"]""")
        val config = parser.getConfig(ram)
        assertEquals(4, config.policyType)
        assertEquals("90dp", config.layoutDp)
        assertEquals("p1", config.planId)
        assertEquals("Hello", parser.defaultTitle)
        // Of the four templates, the expected pick is the only one whose name carries 90.
        assertEquals("notification_90_style3", RecallUtil.pickStyle(ram, config))
        val data = com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallAlertManager.getInstance()
            .buildData(ram, null, app, config)!!
        assertEquals("T1", data.content.title)
        assertEquals("C1", data.content.content)
        assertEquals(0, data.content.group)

        // A new policy empties the cache; broken JSON falls back to the default policy.
        policy("{broken")
        // Broken JSON gives the built-in policy: mode 3, 160dp, and style1, except for
        // Charging_Alert, which gets its own charging style.
        val fallback = parser.getConfig(ram)
        assertEquals(3, fallback.policyType)
        assertEquals("160dp", fallback.layoutDp)
        assertEquals("notification_160_style1", RecallUtil.pickStyle(ram, fallback))
        assertEquals("notification_160_styleCharging", RecallUtil.pickStyle("Charging_Alert", fallback))
    }
}
