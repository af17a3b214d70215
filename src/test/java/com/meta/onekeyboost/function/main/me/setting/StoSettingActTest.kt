/*
 * Checks the settings area reached from StoMainAct, in one flow: the temperature-unit dialog and
 * how its choice is saved, the privacy-policy web page, and the widget screen with its battery and
 * RAM readings and its pin button. Separate tests draw AnimatedCounterView and exercise
 * TemperatureManager and SettingViewModel directly. settle runs the main looper while real time
 * passes for background work, and startNext checks the next started intent and builds that
 * activity.
 */
package com.meta.onekeyboost.function.main.me.setting

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.meta.onekeyboost.function.appwidget.StoCleanThreeWidgetProvider
import com.meta.onekeyboost.function.main.StoMainAct
import com.meta.onekeyboost.function.main.me.setting.temperature.TemperatureManager
import com.meta.onekeyboost.function.main.me.setting.temperature.TemperatureType
import com.meta.onekeyboost.function.main.me.setting.temperature.TemperatureUnitDialog
import com.meta.onekeyboost.function.main.me.setting.widget.AnimatedCounterView
import com.meta.onekeyboost.function.main.me.setting.widget.StoWidgetAct
import com.meta.onekeyboost.function.web.CommonWebActivity
import com.optimize.clean.onekeyboost.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StoSettingActTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** Runs the main looper until [done], giving the IO work time to post back. */
    private fun settle(done: () -> Boolean = { false }) {
        // Each round gives the looper 100 ms of fake time and background threads 20 ms of real
        // time. With the default check that always fails, all 40 rounds run: 4 s of looper time.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun <T : Activity> startNext(cls: Class<T>): T {
        // nextStartedActivity consumes the intent, so each call checks a different started screen.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    @Test
    fun counterViewInflatesAndDrawsInsideItsBounds() {
        // An empty attribute set makes the view rely on its defaults.
        val view = AnimatedCounterView(app, Robolectric.buildAttributeSet().build())
        view.progress = 30f
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 100, 40)
        // The test passes if measuring, laying out and drawing at 100 × 40 throw nothing.
        view.draw(Canvas(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun settingsJob() {
        val main = Robolectric.buildActivity(StoMainAct::class.java).setup().get()
        main.requireViewById<View>(R.id.tv_setting).performClick()
        val act = startNext(StoSettingAct::class.java)
        val fahrenheit = app.getString(R.string.setting_item_temperature_unit_f)
        val celsius = app.getString(R.string.setting_item_temperature_unit_c)
        // Fahrenheit is the unit when nothing is stored, as unitPreference also shows.
        settle { act.binding.tvTemperatureUnit.text.toString() == fahrenheit }
        assertEquals(fahrenheit, act.binding.tvTemperatureUnit.text.toString())
        assertEquals("v1.0.20", act.binding.tvValue.text.toString())

        // Temperature unit: Celsius + OK shows on the row and is kept for the next visit.
        act.binding.container.performClick()
        settle()
        val dialog = act.supportFragmentManager.findFragmentByTag("temperature") as TemperatureUnitDialog
        // The second radio is checked because Fahrenheit is current; the first one stands for
        // Celsius.
        assertEquals(true, dialog.binding.radioSecond.isChecked)
        dialog.binding.radioFirst.performClick()
        dialog.binding.textView.performClick()
        settle()
        assertEquals(celsius, act.binding.tvTemperatureUnit.text.toString())
        // The choice is saved in the background, so the test waits for the stored value before
        // building a second screen that reads it.
        settle { TemperatureManager.getInstance().readTemperatureType(app) == TemperatureType.CENTIGRADE_DEGREE }
        val again = Robolectric.buildActivity(StoSettingAct::class.java).setup().get()
        settle { again.binding.tvTemperatureUnit.text.toString() == celsius }
        assertEquals(celsius, again.binding.tvTemperatureUnit.text.toString())

        // Privacy policy row opens its page.
        act.binding.tvSettingB.performClick()
        val web = startNext(CommonWebActivity::class.java)
        // The page's URL is the string resource itself.
        assertEquals(app.getString(R.string.province_policy), shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        // Widget settings: battery from the sticky broadcast, RAM from the memory helper, pin.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100))
        // 4 GiB total and 1 GiB free leave 3 GiB in use, that is 3 / 4 = 75%, the value expected
        // in the RAM text.
        val memory = ActivityManager.MemoryInfo().apply { totalMem = 4L shl 30; availMem = 1L shl 30 }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(memory)
        act.binding.tvDescription.performClick()
        val widgets = startNext(StoWidgetAct::class.java)
        val ram = app.getString(R.string.setting_widget_ram, 75)
        settle { widgets.binding.valueText.text.toString() == ram }
        assertEquals("45%", widgets.binding.titleText.text.toString())
        assertEquals(ram, widgets.binding.valueText.text.toString())
        val manager = AppWidgetManager.getInstance(app)
        // With pinning reported as supported, clicking the footer is expected to leave exactly one
        // widget id for the provider.
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        widgets.binding.footerText.performClick()
        assertEquals(1, manager.getAppWidgetIds(ComponentName(app, StoCleanThreeWidgetProvider::class.java)).size)
    }

    @Test
    fun unitPreference() {
        val manager = TemperatureManager.getInstance()
        // With nothing stored the manager reads Fahrenheit.
        assertEquals(TemperatureType.FAHRENHEIT, manager.readTemperatureType(app))
        val prefs = app.getSharedPreferences("setting_temperature", 0)
        // A stored name that is no TemperatureType also reads as Fahrenheit.
        prefs.edit().putString("key_current", "KELVIN").commit()
        assertEquals(TemperatureType.FAHRENHEIT, manager.readTemperatureType(app))
        val model = SettingViewModel()
        // Without a context the choice is only shown, not saved.
        model.setTemperature(null, TemperatureType.CENTIGRADE_DEGREE)
        assertEquals(TemperatureType.CENTIGRADE_DEGREE, model.temperature.value)
        assertEquals(TemperatureType.FAHRENHEIT, manager.readTemperatureType(app))
        model.setTemperature(app, TemperatureType.CENTIGRADE_DEGREE)
        // The save runs off the main thread, so the test waits for it before checking the raw
        // stored name.
        settle { manager.readTemperatureType(app) == TemperatureType.CENTIGRADE_DEGREE }
        assertEquals("CENTIGRADE_DEGREE", prefs.getString("key_current", null))
    }
}
