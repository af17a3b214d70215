/*
 * Tests of the memory boost job and its helpers. The tile test installs three apps, follows the
 * job through its two cleaning fragments to the result page and checks its two rows. The
 * recommended-launch test shows the scan view first and moves on to cleaning when its button is
 * tapped. The last two tests cover reading kB figures from a meminfo-style file and filtering the
 * installed app list.
 */
package com.meta.onekeyboost.function.speed

import android.app.Activity
import android.app.ActivityManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.opt.OptJobs
import com.meta.onekeyboost.function.opt.OptScanView
import com.meta.onekeyboost.function.result.StoResultAct
import com.meta.onekeyboost.function.opt.OptJobs.app
import com.meta.onekeyboost.function.opt.OptJobs.idleUntil
import com.meta.onekeyboost.function.opt.OptJobs.rows
import com.meta.onekeyboost.function.util.MemInfoReader
import com.optimize.clean.onekeyboost.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MemoryBoostJobTest {
    /**
     * These three non-system packages are what the job is expected to stop.
     */
    private val apps = listOf("com.example.notes", "com.example.maps", "com.example.chat")

    @Test
    fun tileStopsEachInstalledAppAndOpensTheResultWithTwoRows() {
        OptJobs.install(*apps.toTypedArray())
        val activity = OptJobs.startFromTile(R.string.ram_booster, StoMemorySpeedAct::class.java)
        // The job replaces the fragment in this container as it moves from the first cleaning
        // stage to the second.
        fun page() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

        idleUntil { page() is StoMemorySpeedClean1Fragment }
        assertTrue(activity.findViewById<TextView>(R.id.tv_memory_value)!!.text.isNotEmpty())
        val progress = mutableSetOf<String>()
        idleUntil { page() is StoMemoryClean2Fragment }
        // The percentage text changes between polls, so every value seen is collected until the
        // activity finishes.
        idleUntil {
            activity.findViewById<TextView>(R.id.shutting_down_percent)?.text?.let { progress += it.toString() }
            activity.isFinishing
        }
        // The progress must at some point read three of three, which is one step per installed
        // app; the collected set is the failure message.
        assertTrue(progress.toString(), progress.contains(app.getString(R.string.shutting_down_app, 3, 3)))
        val am = app.getSystemService(ActivityManager::class.java)
        // The shadow records the last package passed to the background kill, and it must be one of
        // the three apps.
        assertTrue(shadowOf(am).backgroundPackage in apps)

        val result = OptJobs.awaitResultPage()
        assertEquals(Function.MEMORY_SPEED, result.getSerializableExtra("key_function_type"))
        assertEquals(listOf(app.getString(R.string.result_ram_tip1), app.getString(R.string.result_ram_tip2)), result.rows().map { it.title })
        // Building the result page from the same intent shows both rows in its list.
        val page = Robolectric.buildActivity(StoResultAct::class.java, result).setup().get()
        assertEquals(2, page.findViewById<RecyclerView>(R.id.rv_function_complete)!!.adapter!!.itemCount)
    }

    @Test
    fun recommendedLaunchScansFirstAndCleansOnTheButton() {
        OptJobs.install("com.example.notes")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Launched with `true`, the screen opens on the scan view's first page instead of going
        // straight to cleaning.
        StoMemorySpeedAct.LAUNCHER.start(host, true)
        val activity = Robolectric.buildActivity(StoMemorySpeedAct::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val scan = activity.findViewById<OptScanView>(R.id.scan_view)!!
        assertEquals(View.VISIBLE, scan.mBinding.page1.visibility)
        idleUntil { scan.mBinding.page2.visibility == View.VISIBLE }
        // The title is formatted with "1" because one app is installed.
        assertEquals(app.getString(R.string.depth_ram_booster_title, "1"), scan.mBinding.tvTitle.text.toString())
        scan.mBinding.tvOptimize.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is StoMemorySpeedClean1Fragment }
    }

    @Test
    fun memoryFiguresComeFromMeminfoLines() {
        val file = File.createTempFile("meminfo", null).apply {
            // The file holds meminfo-style lines, each giving a name, a colon, a number and "kB".
            writeText("MemTotal:        3844372 kB\nMemFree:          120000 kB\nMemAvailable:    1500000 kB\n")
        }
        // `readKb` returns the number as written. `readValue` multiplies it by 1024 to give bytes,
        // so 1500000 kB becomes 1536000000.
        assertEquals(3844372L, MemInfoReader.readKb("MemTotal", file))
        assertEquals(1500000L * 1024, MemInfoReader.readValue("MemAvailable", file))
        // A key missing from the file, or a file that does not exist, gives 0.
        assertEquals(0L, MemInfoReader.readKb("Cached", file))
        assertEquals(0L, MemInfoReader.readKb("MemTotal", File(file.path + ".missing")))
    }

    @Test
    fun appListLeavesOutSystemAppsAndThisApp() {
        // This app's own package is installed too, so its exclusion is tested.
        OptJobs.install("com.example.notes", app.packageName)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.android.settings"
            applicationInfo = ApplicationInfo().apply { packageName = "com.android.settings"; flags = ApplicationInfo.FLAG_SYSTEM }
        })
        // The list leaves out the `FLAG_SYSTEM` package and this app, and it takes the path from
        // the `sourceDir` that `install` set.
        val list = app.packageManager.queryInstalledApps()
        assertEquals(listOf("com.example.notes"), list.map { it.appPackage })
        assertEquals("/data/app/com.example.notes.apk", list[0].appPath)
    }
}
