/*
 * Robolectric tests that start the antivirus flow by tapping its main-screen tile, then follow the
 * pages swapped into the activity's fragment container: update, scan, scan result, clean, and
 * finally the result activity. Packages are installed into the shadow PackageManager before each
 * flow. idleUntil alternates short real sleeps with looper time, so that background work and
 * delayed posts both advance. Other tests call the update callback, the scan fragment and the
 * local scanner directly.
 */
package com.meta.onekeyboost.function.antivirus

import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.res.AssetManager
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import android.view.View
import com.meta.onekeyboost.function.main.StoMainAct
import com.avl.engine.AVLAppInfo
import com.avl.engine.AVLEngine
import com.avl.engine.AVLScanListener
import com.meta.onekeyboost.function.antivirus.temp.TempAvlScanner
import com.meta.onekeyboost.function.result.FunctionResultBean
import com.meta.onekeyboost.function.result.StoResultAct
import com.optimize.clean.onekeyboost.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * SDK 35 is pinned; the typed getParcelableArrayListExtra calls below need API 33 or later.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AntiVirusJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * nonLocalizedLabel makes label lookups return the given label without resources, and the
     * shown-name checks compare against that label.
     */
    private fun install(pkg: String, label: String) = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = pkg
        applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label; sourceDir = "/data/app/$pkg/base.apk" }
    })

    /** Runs the main looper (and lets the IO dispatcher answer) until [done]. */
    private fun idleUntil(done: () -> Boolean) {
        // At most 400 rounds of 5 ms real sleep plus 50 ms of looper time, about 2 s real and 20 s
        // simulated, before the last check fails with "timed out".
        repeat(400) {
            if (done()) return
            Thread.sleep(5)
            looper.idleFor(Duration.ofMillis(50))
        }
        assertTrue("timed out", done())
    }

    /** Taps the antivirus tile on the main screen and returns what it opens. */
    private fun tapTile(): Intent {
        val main = Robolectric.buildActivity(StoMainAct::class.java).setup().get()
        // Only laid-out tiles are children, so first throws NoSuchElementException if the
        // antivirus tile is not on screen.
        val tiles = main.findViewById<RecyclerView>(R.id.rv_function)!!
        (0 until tiles.childCount).map { tiles.getChildAt(it) }.first { tile ->
            ArrayList<View>().also { tile.findViewsWithText(it, app.getString(R.string.virus_scan_title), View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        }.performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so later reads see only
        // newer starts.
        return shadowOf(main).nextStartedActivity
    }

    /**
     * Built with the tile's intent so the activity gets the same extras as the real launch.
     */
    private fun startFromTile() = Robolectric.buildActivity(StoAntiVirusActivity::class.java, tapTile()).setup().get()

    private fun StoAntiVirusActivity.page() = supportFragmentManager.findFragmentById(R.id.fragment_container)

    @Test
    fun tileUpdatesScansListsTheThreatAndCleansToTheResultPage() {
        install("com.example.notes", "Notes")
        install("com.sms.premium.player", "Music Player")
        install("com.example.maps", "Maps")
        val activity = startFromTile()
        assertTrue(activity.page() is StoUpdateVirusFragment)

        idleUntil { activity.page() is StoScanVirusFragment }
        val shown = mutableSetOf<CharSequence>()
        // Each round records the app name shown now and advances 20 ms more, so names that are
        // shown only briefly during the scan are still sampled.
        idleUntil {
            activity.findViewById<TextView>(R.id.app_name)?.text?.let { shown += it }
            looper.idleFor(Duration.ofMillis(20))
            activity.page() is StoScanResultVirusFragment
        }
        assertTrue(shown.containsAll(listOf("Notes", "Music Player", "Maps")))
        // Only one of the three installed packages is expected to be reported.
        assertEquals("1 threats", activity.findViewById<TextView>(R.id.detected_count)!!.text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.virus_rv)!!
        assertEquals(1, list.adapter!!.itemCount)
        // The list follows a new data set of another size.
        val adapter = list.adapter as VirusResultAdapter
        // Two entries, one more than before, so the rows must follow setData rather than the old
        // count.
        val twice = arrayListOf(adapter.virusDataList[0], adapter.virusDataList[0])
        adapter.setData(twice)
        // Explicit measure and layout create the row views, so childCount reflects the new data;
        // 1080 by 2000 leaves room for both rows.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        assertEquals(2, list.childCount)

        activity.findViewById<TextView>(R.id.tv_action_but)!!.performClick()
        idleUntil { activity.page() is StoCleanVirusFragment }
        // Five more seconds of looper time let the clean page finish and start the result
        // activity.
        looper.idleFor(Duration.ofSeconds(5))
        val result = shadowOf(app).nextStartedActivity
        assertEquals(StoResultAct::class.java.name, result.component!!.className)
        // The result intent carries only the flagged package's VirusBean, together with its threat
        // name.
        val beans = result.getParcelableArrayListExtra("extra_data", VirusBean::class.java)!!
        assertEquals(listOf("com.sms.premium.player"), beans.map { it.packageName })
        assertEquals("Trojan-SMS.AndroidOS.FakePlayer.a", beans[0].virusName)
        assertTrue(activity.isFinishing)
        val page = Robolectric.buildActivity(StoResultAct::class.java, result).setup().get()
        // Half a second lets the result page fill its rows before the text search.
        looper.idleFor(Duration.ofMillis(500))
        // The uninstall recommendation, formatted with the threat's label, must appear exactly
        // once in the view tree.
        val named = ArrayList<View>().also { page.window.decorView.findViewsWithText(it, app.getString(R.string.app_recommend_uninstall, "Music Player"), View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, named.size)
    }

    @Test
    fun noThreatEndsOnTheResultPageWithTheAntivirusTitle() {
        // With this single package reported clean, the flow skips the list page and starts the
        // result activity directly.
        install("com.example.notes", "Notes")
        val activity = startFromTile()
        // peek leaves the intent queued so the next line can take it.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val result = shadowOf(app).nextStartedActivity
        assertEquals(StoResultAct::class.java.name, result.component!!.className)
        assertTrue(result.getParcelableArrayListExtra("extra_data", VirusBean::class.java)!!.isEmpty())
        // One summary row, titled with the antivirus result string.
        val rows = result.getParcelableArrayListExtra("key_function_sub_des_array", FunctionResultBean::class.java)!!
        assertEquals(listOf(app.getString(R.string.result_virus_title)), rows.map { it.title })
        assertTrue(activity.isFinishing)
        // Within the cool-down the tile shows the result page again instead of a new scan.
        val again = tapTile()
        assertEquals(StoResultAct::class.java.name, again.component!!.className)
        assertTrue(again.getBooleanExtra("extra_from_cool_time", false))
    }

    @Test
    fun scanPageOutsideTheTaskScreenClosesItsHostWhenNothingIsFound() {
        // A bare FragmentActivity hosts the scan page, and this test installs no packages, so
        // nothing is found and the page must finish its host.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, StoScanVirusFragment()).commitNow()
        idleUntil { host.isFinishing }
    }

    @Test
    fun updateCheckWithoutAnAnswerGoesOnToTheScan() {
        val activity = startFromTile()
        // The callback is invoked directly with a null answer, the case where no update reply
        // arrives.
        VirusUpdateCheckCallback(activity.page() as StoUpdateVirusFragment).updateCheckEnd(null)
        looper.idle()
        assertTrue(activity.page() is StoScanVirusFragment)
    }

    @Test
    fun onlyDangerLevelTwoAndUpAreKept() {
        install("com.free.wallpaper.hd.adkit", "Wallpapers") // level 1
        install("com.eicar.antivirus.test", "EICAR") // level 2
        install("com.fakebank.security.update", "Bank Update") // level 3
        val activity = startFromTile()
        idleUntil { activity.page() is StoScanResultVirusFragment }
        // The activity-scoped view model is the one the scan fills; names are sorted because scan
        // order is not checked.
        val kept = androidx.lifecycle.ViewModelProvider(activity)[VirusResultData::class.java].virusBeans
        assertEquals(listOf("com.eicar.antivirus.test", "com.fakebank.security.update"), kept.map { it.packageName }.sorted())
    }

    @Test
    fun unreadableVirusLibraryFallsBackToTheLocalLoop() {
        install("com.example.notes", "Notes")
        // getApplicationContext returns the wrapper itself so the engine cannot reach the real
        // assets through it, and getAssets throws, so loading the library fails.
        val broken = object : ContextWrapper(app) {
            override fun getApplicationContext() = this
            override fun getAssets(): AssetManager = throw IllegalStateException("no virus library")
        }
        assertEquals(-1, AVLEngine.init(broken))
        val seen = mutableListOf<String?>()
        var finished = false
        // Only scanSingleIng and scanFinished matter: the first collects scanned package names,
        // the second ends the wait.
        val listener = object : AVLScanListener {
            override fun scanStart() {}
            override fun scanCount(count: Int) {}
            override fun scanSingleIng(appName: String?, pkg: String?, path: String?) { seen += pkg }
            override fun scanSingleEnd(appInfo: AVLAppInfo?) {}
            override fun scanFinished() { finished = true }
            override fun onCrash() {}
            override fun scanStop() {}
        }
        // Created but not resumed; its lifecycleScope runs the local scan.
        val host = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).create().get()
        TempAvlScanner.scanLocal(host.lifecycleScope, app, listener)
        idleUntil { finished }
        // The local scan still visits installed packages after the failed init.
        assertTrue("com.example.notes" in seen)
    }
}
