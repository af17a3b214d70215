/*
 * Robolectric tests that place each widget provider through the shadow AppWidgetManager, read the
 * rendered value text, follow click intents and count the alarms the providers schedule. A fixed
 * device state is set before every test. The provider-updating shadow makes updates sent by
 * provider name reach the placed widgets.
 */
package com.meta.onekeyboost.function.appwidget

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.os.BatteryManager
import android.os.Looper
import android.widget.ProgressBar
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.power.StoPowerSaverAct
import com.meta.onekeyboost.function.result.StoResultAct
import com.meta.onekeyboost.function.simplify.StoCommSimplifyFunAct
import com.meta.onekeyboost.function.speed.StoMemorySpeedAct
import com.meta.onekeyboost.function.util.MemInfoReader
import com.meta.onekeyboost.function.util.MemoryMonitor
import com.meta.onekeyboost.function.util.SizeFormatUtils
import com.optimize.clean.onekeyboost.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProviderUpdatingAppWidgetManager::class])
class WidgetProvidersTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val manager = AppWidgetManager.getInstance(app)
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

    @Before
    fun deviceState() {
        // Battery at 15% gives the "15%" value and the low-battery icon checked below.
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 15)
        // 4 GiB total and 1 GiB available leave 3 of 4 GiB used, hence "75% RAM" and a progress of
        // 75.
        val memory = ActivityManager.MemoryInfo().apply { totalMem = 4L shl 30; availMem = 1L shl 30 }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(memory)
    }

    /**
     * createWidget instantiates the provider, gives it a new widget id, runs its update with the
     * given layout and returns the id.
     */
    private fun place(cls: Class<out AppWidgetProvider>, layout: Int = R.layout.widget_single_function_layout) =
        shadowOf(manager).createWidget(cls, layout)

    private fun value(id: Int) = shadowOf(manager).getViewFor(id).findViewById<TextView>(R.id.tv_value)!!.text.toString()

    @Test
    fun powerWidgetOpensSimplifyScreenThenItsFunction() {
        val id = place(StoPowerSavingWidgetProvider::class.java)
        assertEquals("15%", value(id))
        assertEquals(1, alarms.scheduledAlarms.size)

        // Clicking the rendered root view fires the widget's click intent, which the shadow
        // records as a started activity.
        shadowOf(manager).getViewFor(id).findViewById<android.view.View>(R.id.root_view)!!.performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(StoCommSimplifyFunAct::class.java.name, open.component!!.className)
        // The target screen travels to the simplify screen as a class-name extra.
        assertEquals(StoPowerSaverAct::class.java.name, open.getStringExtra("key_recall_target_activity"))
        val simplify = Robolectric.buildActivity(StoCommSimplifyFunAct::class.java, open).setup().get()
        // 500 ms lets the simplify screen fill its title and first tip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(app.getString(R.string.power_saver_title), simplify.binding.tvTitle.text.toString())
        assertEquals(app.getString(R.string.power_saver_scanning_1), simplify.binding.tip.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9)) // the 8 s fallback, then at most 1 s more
        val next = shadowOf(app).nextStartedActivity
        assertEquals(StoResultAct::class.java.name, next.component!!.className)
        // The result page is told which function finished.
        assertEquals(Function.POWER_SAVING, next.getSerializableExtra("key_function_type"))
        assertEquals(true, simplify.isFinishing)

        // A fresh provider instance can cancel the alarm, because alarm cancellation matches the
        // PendingIntent, not the object that set it.
        StoPowerSavingWidgetProvider().onDisabled(app)
        assertEquals(0, alarms.scheduledAlarms.size)
    }

    @Test
    fun memoryJunkAndAntivirusWidgets() {
        assertEquals("75% RAM", value(place(StoMemorySpeedWidgetProvider::class.java)))
        assertEquals(app.getString(R.string.scan), value(place(StoKillAntivirusWidgetProvider::class.java)))
        // The junk widget's expected text is memory in use: MemInfoReader's kB readings, MemTotal
        // minus MemFree, Buffers and Cached, turned into bytes by the factor 1024.
        val used = MemInfoReader.readKb("MemTotal") - MemInfoReader.readKb("MemFree") - MemInfoReader.readKb("Buffers") - MemInfoReader.readKb("Cached")
        assertEquals(SizeFormatUtils.formatSizeBinary(used * 1024, true), value(place(StoJunkCleanerWidgetProvider::class.java)))
        // Three placed widgets, one alarm each.
        assertEquals(3, alarms.scheduledAlarms.size)
    }

    @Test
    fun cleanThreeWidgetShowsMemoryAndStorage() {
        // The three-part layout has its own memory bar and text views.
        val id = place(StoCleanThreeWidgetProvider::class.java, R.layout.widget_clean_three_layout)
        val view = shadowOf(manager).getViewFor(id)
        val bar = view.findViewById<ProgressBar>(R.id.widget_memory_used_pro)!!
        // Real sleeps give background work time: up to 50 rounds of 20 ms sleep and a looper idle
        // wait for the bar to leave 0.
        repeat(50) { if (bar.progress == 0) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(75, bar.progress)
        val ram = MemoryMonitor.memoryStats()
        // Value and unit are joined without a space, used before total.
        assertEquals("${ram.used.size.value}${ram.used.size.unit}/${ram.total.size.value}${ram.total.size.unit}",
            view.findViewById<TextView>(R.id.widget_memory_used_num_tv)!!.text.toString())
        assertEquals(1, alarms.scheduledAlarms.size)
        StoCleanThreeWidgetProvider().onDisabled(app)
        assertEquals(0, alarms.scheduledAlarms.size)
    }

    @Test
    fun valueRules() {
        val power = StoPowerSavingWidgetProvider()
        // 15% shows the low icon; 20% still does and 21% does not, so 20 is the highest low value.
        assertEquals(R.drawable.ic_battery_low, power.getIconResId(app))
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 20)
        assertEquals(R.drawable.ic_battery_low, power.getIconResId(app))
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 21)
        assertEquals(R.drawable.ic_battery_high, power.getIconResId(app))
        assertEquals("21%", power.getValueText(app))
        assertEquals(StoMemorySpeedAct::class.java.name, StoMemorySpeedWidgetProvider().getWidgetExtras().getString("key_recall_target_activity"))
        assertEquals(16, StoJunkCleanerWidgetProvider().getWidgetExtras().getInt("key_flag"))
    }
}
