/*
 * Checks the CPU-cooling flow on Robolectric, both as a whole run started from its tile and
 * through its Wi-Fi and dim-screen option views one at a time. Each test first sets device state:
 * installed packages, Wi-Fi on, the stored screen brightness and whether write-settings is
 * granted. It then launches StoCpuOptActivity and reads the outcome from the result page's rows,
 * the views' result beans, OptJobs.brightness or the Wi-Fi manager. The OptJobs helpers (app,
 * install, writeSettings, startFromTile, awaitResultPage, idleUntil, rows) are shared by all
 * tests.
 */
package com.meta.onekeyboost.function.cpu

import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.widget.TextView
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.opt.OptCloseWifiView
import com.meta.onekeyboost.function.opt.OptDimScreenView
import com.meta.onekeyboost.function.opt.OptJobs
import com.meta.onekeyboost.function.opt.OptJobs.app
import com.meta.onekeyboost.function.opt.OptJobs.idleUntil
import com.meta.onekeyboost.function.opt.OptJobs.rows
import com.optimize.clean.onekeyboost.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class CpuCoolerJobTest {
    /**
     * A getter, so every use fetches the manager from the current test's Application again.
     */
    private val wifi get() = app.getSystemService(WifiManager::class.java)!!

    /**
     * Writes the system brightness setting directly, so the dim step starts from a known value.
     */
    private fun setBrightness(value: Int) = Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, value)

    /** Runs [block] as on a device below Android Q, where apps may still switch Wi-Fi. */
    private fun <T> belowQ(block: () -> T): T {
        // The real level is kept so the finally block can put it back even when the block throws;
        // otherwise later tests would run at the faked level.
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try { return block() } finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk) }
    }

    @Test
    fun tileStopsAppsTurnsWifiOffAndDimsToTheResultPage() {
        OptJobs.install("com.example.notes", "com.example.game")
        wifi.isWifiEnabled = true
        setBrightness(200)
        OptJobs.writeSettings(true)
        // The result page is awaited inside belowQ as well, because the Wi-Fi step runs while the
        // job is in progress and must see the faked level.
        val result = belowQ {
            OptJobs.startFromTile(R.string.cpu_cool_title, StoCpuOptActivity::class.java)
            OptJobs.awaitResultPage()
        }
        assertEquals(Function.CPU_COOL, result.getSerializableExtra("key_function_type"))
        // Rows are compared in order, so a change in the order of the steps on the result page
        // fails this test.
        assertEquals(
            listOf(R.string.result_cpu_title, R.string.result_ram_tip2, R.string.opt_result_wifi_success, R.string.opt_result_dim_screen_success)
                .map { app.getString(it) },
            result.rows().map { it.title })
        assertTrue(result.rows().all { it.isSuccess })
        assertFalse(wifi.isWifiEnabled)
        // The brightness was 200 before the run; the dim step is expected to leave exactly 51.
        assertEquals(51, OptJobs.brightness)
    }

    private fun views(): Pair<OptCloseWifiView, OptDimScreenView> {
        val activity = Robolectric.buildActivity(StoCpuOptActivity::class.java).setup().get()
        // The option views appear some time after setup, not at once; without this wait the `!!`
        // below would throw.
        idleUntil { activity.findViewById<OptDimScreenView>(R.id.view_dim_screen) != null }
        return activity.findViewById<OptCloseWifiView>(R.id.view_close_wifi)!! to activity.findViewById<OptDimScreenView>(R.id.view_dim_screen)!!
    }

    @Test
    fun wifiIsLeftAloneFromAndroidQ() {
        wifi.isWifiEnabled = true
        val view = views().first
        view.disableWifi()
        assertTrue(wifi.isWifiEnabled)
        assertFalse(view.getResultBean().isSuccess)
    }

    @Test
    fun alreadyDimScreenStaysAsItIs() {
        // A brightness of 40 is already below the target, so requestPermission is expected to
        // change nothing and still report success.
        setBrightness(40)
        val view = views().second
        view.requestPermission()
        assertEquals(40, OptJobs.brightness)
        assertTrue(view.getResultBean().isSuccess)
    }

    @Test
    fun missingWriteSettingsIsAskedOnceAndReported() {
        OptJobs.writeSettings(false)
        setBrightness(200)
        val activity = Robolectric.buildActivity(StoCpuOptActivity::class.java).setup().get()
        // Waits until the dim view is actually shown, because that is when the write-settings
        // request is started.
        idleUntil { activity.findViewById<OptDimScreenView>(R.id.view_dim_screen)?.isShown == true }
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.intent.action)
        // Result code 0 is Activity.RESULT_CANCELED, which stands in for the user leaving the
        // settings page without granting anything.
        shadowOf(activity).receiveResult(asked.intent, 0, null)
        assertTrue(activity.findViewById<TextView>(R.id.tv_no_permission)!!.isShown)
        val result = OptJobs.awaitResultPage()
        assertFalse(result.rows().last().isSuccess)
        // Without the grant the brightness stays at its starting 200.
        assertEquals(200, OptJobs.brightness)

        activity.findViewById<OptDimScreenView>(R.id.view_dim_screen)!!.requestPermission()
        // generateSequence stops at the first null, so this drains every request started after the
        // first one; a second write-settings request would fail the next assertion.
        val later = generateSequence { shadowOf(activity).nextStartedActivityForResult }.map { it.intent.action }.toList()
        assertFalse(Settings.ACTION_MANAGE_WRITE_SETTINGS in later)
    }
}
