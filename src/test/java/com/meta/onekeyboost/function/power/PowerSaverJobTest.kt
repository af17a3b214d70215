/*
 * An end-to-end test of the power saver started from its main-screen tile. The test sets Wi-Fi on,
 * brightness to 255 and WRITE_SETTINGS allowed, and installs one app. It then waits for the result
 * page and checks the function type and the four row titles in order. Finally it checks the side
 * effects on brightness, Wi-Fi, the stopped app and the finished activity.
 */
package com.meta.onekeyboost.function.power

import android.app.ActivityManager
import android.net.wifi.WifiManager
import android.provider.Settings
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.opt.OptJobs
import com.meta.onekeyboost.function.opt.OptJobs.app
import com.meta.onekeyboost.function.opt.OptJobs.rows
import com.optimize.clean.onekeyboost.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PowerSaverJobTest {
    @Test
    fun tileStopsAppsDimsAndOpensTheResultWithFourRows() {
        OptJobs.install("com.example.video")
        val wifi = app.getSystemService(WifiManager::class.java)!!.apply { isWifiEnabled = true }
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 255)
        // Allowing WRITE_SETTINGS lets the job lower brightness, which produces the dim-screen
        // success row.
        OptJobs.writeSettings(true)

        val activity = OptJobs.startFromTile(R.string.power_saver_title, StoPowerSaverAct::class.java)
        val result = OptJobs.awaitResultPage()

        assertEquals(Function.POWER_SAVING, result.getSerializableExtra("key_function_type"))
        // Android 15 (the test device) lets no app switch Wi-Fi, so that row reports it unchanged.
        assertEquals(
            listOf(R.string.opt_result_battery_success, R.string.result_ram_tip2, R.string.opt_result_wifi_fail, R.string.opt_result_dim_screen_success)
                .map { app.getString(it) },
            result.rows().map { it.title })
        // Brightness drops from 255 to 51, which is one fifth.
        assertEquals(51, OptJobs.brightness)
        assertEquals(true, wifi.isWifiEnabled)
        assertEquals("com.example.video", shadowOf(app.getSystemService(ActivityManager::class.java)).backgroundPackage)
        // The job's screen finishes after it opens the result page.
        assertEquals(true, activity.isFinishing)
    }
}
