/*
 * Shared helpers for the memory boost, CPU cooler and power saver job tests. They install fake
 * packages, switch the WRITE_SETTINGS app-op, start a function from its tile on the main screen,
 * and pump the main looper until a condition holds. `awaitResultPage` and `rows` then read what
 * the job passed to the result page.
 */
package com.meta.onekeyboost.function.opt

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meta.onekeyboost.function.main.StoMainAct
import com.meta.onekeyboost.function.result.FunctionResultBean
import com.meta.onekeyboost.function.result.StoResultAct
import com.optimize.clean.onekeyboost.R
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the memory boost, CPU cooler and power saver tests share. */
object OptJobs {
    /**
     * This is a getter, so every call returns the current test's Application.
     */
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * `Settings.System.getInt` without a default throws when the setting is unset, so tests write
     * brightness before they read it.
     */
    val brightness get() = Settings.System.getInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS)

    /** Grants or denies WRITE_SETTINGS (Settings.System.canWrite). */
    fun writeSettings(allowed: Boolean) = shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), app.packageName,
        if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED)

    /**
     * Each package gets the last dotted segment as its label (for example "com.example.video"
     * gives "video") and a source path under /data/app ending in ".apk".
     */
    fun install(vararg pkgs: String) = pkgs.forEach { pkg ->
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = pkg.substringAfterLast('.'); sourceDir = "/data/app/$pkg.apk" }
        })
    }

    /** Taps the tile titled [title] on the main screen and starts the activity it opens. */
    fun <T : Activity> startFromTile(title: Int, cls: Class<T>): T {
        // Only the tiles currently laid out in the list are searched, and `first` throws if none
        // of them carries the title text.
        val main = Robolectric.buildActivity(StoMainAct::class.java).setup().get()
        val tiles = main.findViewById<RecyclerView>(R.id.rv_function)!!
        (0 until tiles.childCount).map { tiles.getChildAt(it) }
            .first { tile -> ArrayList<View>().also { tile.findViewsWithText(it, app.getString(title), View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
            .performClick()
        // The activity is built from the intent the tile click recorded, so its extras are kept.
        return Robolectric.buildActivity(cls, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** Runs the main looper on (and lets the IO dispatcher work) until [done]. */
    fun idleUntil(seconds: Int = 20, done: () -> Boolean) {
        // The deadline is wall-clock time, 20 seconds by default, so the real background threads
        // get time to run.
        val end = System.currentTimeMillis() + seconds * 1000L
        var ok = done()
        while (!ok && System.currentTimeMillis() < end) {
            // Each round sleeps briefly for background threads, then advances the main looper by
            // 50 ms so that delayed tasks and animations run.
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            ok = done()
        }
        // If `done` never returns true before the deadline, the test fails with "timed out".
        assertTrue("timed out", ok)
    }

    /** Waits for the result page the job opens and returns its intent. */
    fun awaitResultPage(): Intent {
        var next: Intent? = null
        // Each poll removes one recorded start, so any activities started before the result page
        // are thrown away.
        idleUntil { next = shadowOf(app).nextStartedActivity; next?.component?.className == StoResultAct::class.java.name }
        return next!!
    }

    /**
     * The `!!` throws when the intent carries no rows extra.
     */
    fun Intent.rows(): List<FunctionResultBean> = getParcelableArrayListExtra<FunctionResultBean>("key_function_sub_des_array")!!
}
