/*
 * Robolectric tests for the result page shown after a job, and for the back dialogs on a job
 * screen and on the main screen. `openPage` starts the page through its launcher and builds the
 * page from the recorded intent. `recommended` then reads the recommendation cards from its list.
 * The tests change shared state (the all-files app-op, `UsedPageRecordManager`'s used set and
 * `ExitDialog.isFirstShow`) to steer which functions are recommended and whether a permission
 * dialog appears, and they reset the two static values afterwards.
 */
package com.meta.onekeyboost.function.result

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.grade.FiveStarPraiseManager
import com.meta.onekeyboost.function.grade.GradeDialogFragment
import com.meta.onekeyboost.function.main.StoMainAct
import com.meta.onekeyboost.function.speed.StoMemorySpeedAct
import com.optimize.clean.onekeyboost.R
import dialog.BackInterceptDialog
import dialog.ExitDialog
import keyvalue.KeyValueStoreManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StoResultActTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** Screens FunctionLauncher opens for a recommendation (access to all files granted). */
    private val screens = mapOf(
        Function.MEMORY_SPEED to "speed.StoMemorySpeedAct",
        Function.GARBAGE_CLEAN to "clean.garbage.StoGarbageCleanAct",
        Function.POWER_SAVING to "power.StoPowerSaverAct",
        Function.KILL_ANTIVIRUS to "antivirus.StoAntiVirusActivity",
        Function.CPU_COOL to "cpu.StoCpuOptActivity",
        Function.DASHING_AND_DRAINING to "ash.StoAshCleanAct",
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The launcher needs a starting activity, so a bare `Activity` is created for it; idling
     * afterwards lets the page finish its posted setup.
     */
    private fun openPage(function: Function, rows: ArrayList<FunctionResultBean> = ArrayList()): StoResultAct {
        val task = Robolectric.buildActivity(Activity::class.java).create().get()
        StoResultAct.Launcher.startResult(task, function, desArray = rows)
        val intent = shadowOf(app).nextStartedActivity
        val act = Robolectric.buildActivity(StoResultAct::class.java, intent).setup().get()
        idle()
        return act
    }

    /**
     * `filterIsInstance` keeps only recommendation cards and drops the list's other entries, such
     * as the back row.
     */
    private fun recommended(act: StoResultAct) =
        (act.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter as RecommendAdapter)
            .funcResultInfoList.filterIsInstance<FunctionResultInfo>()

    /**
     * The app-op is keyed by this app's uid and package, which is what the all-files access check
     * reads.
     */
    private fun allFiles(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, mode)

    @Test
    fun memoryBoostResultShowsRowsAndOpensRecommendation() {
        // With all-files access allowed, tapping a recommendation opens its screen directly
        // instead of asking for permission.
        allFiles(AppOpsManager.MODE_ALLOWED)
        val act = openPage(
            Function.MEMORY_SPEED,
            arrayListOf(FunctionResultBean(true, "Background apps stopped"), FunctionResultBean(true, "Memory released"))
        )
        assertEquals(View.GONE, act.findViewById<View>(R.id.wait_layout)!!.visibility)
        val rows = act.findViewById<RecyclerView>(R.id.rv_function_complete)!!
        assertEquals(2, rows.childCount)
        assertEquals("Memory released", rows.getChildAt(1).findViewById<TextView>(R.id.tv_title)!!.text)

        val recs = recommended(act)
        // Two cards are recommended, and neither of them is the function that just ran.
        assertEquals(2, recs.size)
        assertTrue(recs.none { it.recommendType == Function.MEMORY_SPEED })
        val list = act.findViewById<RecyclerView>(R.id.recycler_view)!!
        assertEquals(recs[0].title, list.getChildAt(0).findViewById<TextView>(R.id.tv_title)!!.text)

        list.getChildAt(0).findViewById<View>(R.id.tv_action_btn)!!.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals("com.meta.onekeyboost.function." + screens[recs[0].recommendType], next.component!!.className)
        assertTrue(act.isFinishing)
    }

    @Test
    fun backRowReturnsToMainScreen() {
        val act = openPage(Function.POWER_SAVING)
        val list = act.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The list shows two recommendations followed by the back row at index 2.
        assertEquals(3, list.childCount)
        list.getChildAt(2).findViewById<View>(R.id.tv_action_btn)!!.performClick()
        assertEquals(StoMainAct::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(act.isFinishing)
    }

    @Test
    fun recommendationsSkipCurrentFunctionAndAppsNotInstalled() {
        for (function in listOf(Function.GARBAGE_CLEAN, Function.CPU_COOL, Function.KILL_ANTIVIRUS, Function.POWER_SAVING)) {
            val recs = recommended(openPage(function)).map { it.recommendType }
            assertEquals(2, recs.toSet().size)
            assertFalse(function in recs)
            // The two app-specific cleaners are never recommended while their packages are
            // missing.
            assertFalse(Function.WHAT_APPS_CLEAN in recs || Function.TIKTOK_CLEAN in recs)
        }
        for (pkg in listOf("com.whatsapp", "com.zhiliaoapp.musically")) {
            // Installing the two packages those cleaners need makes them eligible for
            // recommendation.
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg })
        }
        // The choice varies between pages, so thirty power saver pages are pooled and both
        // cleaners must each appear at least once.
        val seen = (1..30).flatMap { recommended(openPage(Function.POWER_SAVING)).map { it.recommendType } }.toSet()
        assertTrue(Function.WHAT_APPS_CLEAN in seen && Function.TIKTOK_CLEAN in seen)
    }

    @Test
    fun recommendationsPreferFunctionsNotYetUsed() {
        // The used set is shared, mutable state. Marking everything except the CPU cooler and
        // antivirus as used leaves exactly those two to recommend.
        val used = UsedPageRecordManager.instance.getUsedPagesTypes()
        used.clear()
        used.addAll(Function.values().filter { it != Function.CPU_COOL && it != Function.KILL_ANTIVIRUS })
        val recs = recommended(openPage(Function.MEMORY_SPEED)).map { it.recommendType }.toSet()
        // The set is cleared before the assertion, so a failing test does not leave it filled for
        // later tests.
        used.clear()
        assertEquals(setOf(Function.CPU_COOL, Function.KILL_ANTIVIRUS), recs)
    }

    @Test
    fun storageCleanerWaitsForAllFilesAccessGrantedInSettings() {
        // With all-files access refused, jumping to the storage cleaner shows the permission
        // dialog and starts nothing.
        allFiles(AppOpsManager.MODE_ERRORED)
        val act = openPage(Function.MEMORY_SPEED)
        act.jumpWithPermissionCheck(Function.GARBAGE_CLEAN, "finish")
        idle()
        assertNotNull(act.supportFragmentManager.findFragmentByTag("AllFileReadPermissionDialog"))
        assertNull(shadowOf(app).nextStartedActivity)

        // Confirming launches the settings screen for a result. Access is granted before the
        // result comes back, so the callback then opens the storage cleaner.
        StoragePermissionCallback(act).onConfirm()
        val settings = shadowOf(act).nextStartedActivityForResult
        allFiles(AppOpsManager.MODE_ALLOWED)
        shadowOf(act).receiveResult(settings.intent, 0, null)
        assertEquals(
            "com.meta.onekeyboost.function.clean.garbage.StoGarbageCleanAct",
            shadowOf(app).nextStartedActivity.component!!.className
        )
    }

    @Test
    fun ratingDialogOncePerDayOnEligibleResults() {
        // Setting this stored flag lets the rating dialog appear. Afterwards the memory boost
        // result shows none, the CPU cooler result shows one, and a later result shows none.
        KeyValueStoreManager.getInstance(app).getDefaultStore().edit().putBoolean("key_is_show_evaluate_guide", true).commit()
        assertNull(openPage(Function.MEMORY_SPEED).supportFragmentManager.findFragmentByTag("tag_grade_dialog"))
        val act = openPage(Function.CPU_COOL)
        val grade = act.supportFragmentManager.findFragmentByTag("tag_grade_dialog") as GradeDialogFragment
        assertNull(openPage(Function.TIKTOK_CLEAN).supportFragmentManager.findFragmentByTag("tag_grade_dialog"))

        // A rating below five shows the feedback field, and five stars hides it again.
        grade.binding.ratingBar.rating = 3f
        assertEquals(View.VISIBLE, grade.binding.inputField.visibility)
        grade.binding.ratingBar.rating = 5f
        assertEquals(View.GONE, grade.binding.inputField.visibility)
        // Submitting five stars opens the store page for this package with `ACTION_VIEW` and turns
        // off the praise prompt.
        grade.binding.submitText.performClick()
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("market://details?id=" + app.packageName), store.data)
        assertFalse(FiveStarPraiseManager.shouldShowPraise())
    }

    @Test
    fun backOnTaskScreenAsksBeforeLeaving() {
        // Pressing back on a job screen only shows the intercept dialog; the activity finishes
        // when exit is tapped, and that returns to the main screen.
        val task = Robolectric.buildActivity(StoMemorySpeedAct::class.java).setup().get()
        task.onBackPressed()
        idle()
        val dialog = task.supportFragmentManager.findFragmentByTag("backInterceptDialogTag") as BackInterceptDialog
        assertTrue(dialog.dialog!!.isShowing)
        assertFalse(task.isFinishing)
        dialog.binding.btnExit.performClick()
        idle()
        assertEquals(StoMainAct::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(task.isFinishing)
    }

    @Test
    fun backOnMainScreenSuggestsAnUnusedFunction() {
        val used = UsedPageRecordManager.instance.getUsedPagesTypes()
        used.clear()
        // Four of the functions are marked as used, and the exit dialog must offer the CPU cooler.
        used.addAll(listOf(Function.MEMORY_SPEED, Function.GARBAGE_CLEAN, Function.KILL_ANTIVIRUS, Function.POWER_SAVING))
        try {
            // The flag is set to true before the main screen is built and again in `finally`, so
            // every test starts from the same value.
            ExitDialog.isFirstShow = true
            val main = Robolectric.buildActivity(StoMainAct::class.java).setup().get()
            idle()
            // This drains the activities the main screen started when it opened, so the next
            // recorded start comes from the dialog's button.
            while (shadowOf(app).nextStartedActivity != null) Unit
            main.onBackPressed()
            idle()
            // `single` fails if there is no `ExitDialog` or more than one.
            val dialog = main.supportFragmentManager.fragments.filterIsInstance<ExitDialog>().single()
            assertEquals(Function.CPU_COOL, dialog.item!!.function)
            assertEquals(app.getString(R.string.exit_dialog_phone_cpu_cooler_title), dialog.binding.tvTitle.text)
            dialog.binding.btnAction.performClick()
            assertEquals(
                "com.meta.onekeyboost.function.cpu.StoCpuOptActivity",
                shadowOf(app).nextStartedActivity.component!!.className
            )
        } finally {
            used.clear()
            ExitDialog.isFirstShow = true
        }
    }
}
