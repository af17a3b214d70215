/*
 * Robolectric tests of the launch flow. A first start is expected to pass through splash, the
 * privacy policy, splash again, and then the guide and main together. A start with both flags set
 * is expected to go straight to main. Each step pops the intent that an activity started and
 * builds the next activity with it. The first two tests expect the "splash" store's flags to be
 * unset when they begin.
 */
package com.meta.onekeyboost.function.splash

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.meta.onekeyboost.function.main.StoMainAct
import com.meta.onekeyboost.function.splash.guide.NoobGuideAppInfo
import com.meta.onekeyboost.function.splash.guide.StoNoobGuideAct
import com.optimize.clean.onekeyboost.R
import keyvalue.KeyValueStoreManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * This is a getter, so each read fetches the "splash" store again rather than holding one
     * instance.
     */
    private val splashStore get() = KeyValueStoreManager.getInstance(app).getStore("splash")

    /** Runs the main looper until the app starts an activity, and returns the newest intent. */
    private fun nextStarted(): Intent {
        // Up to 60 tries, 500 ms of looper time apart, catch a start delayed by up to 30 s; a
        // start already queued returns before any time passes.
        repeat(60) {
            shadowOf(app).nextStartedActivity?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        throw AssertionError("the app started no activity")
    }

    /**
     * This gives null for an intent without a component, so a wrong start fails the assertEquals
     * instead of throwing.
     */
    private fun Intent.target() = component?.className

    @Test
    fun firstStartGoesThroughPolicyAndGuideToMain() {
        // This installs one app labelled Notes, which the guide is later expected to list as its
        // only entry.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.notes"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.example.notes"
                name = "Notes"
                nonLocalizedLabel = "Notes"
            }
        })
        Robolectric.buildActivity(StoSplashAct::class.java).setup()
        val policyIntent = nextStarted()
        assertEquals(StoPrivacyPolicyAct::class.java.name, policyIntent.target())

        val policy = Robolectric.buildActivity(StoPrivacyPolicyAct::class.java, policyIntent).setup().get()
        policy.findViewById<View>(R.id.tv_agree)!!.performClick()
        assertTrue(splashStore.getBoolean("has_shown_policy", false))
        assertTrue(policy.isFinishing)
        val restart = nextStarted()
        assertEquals(StoSplashAct::class.java.name, restart.target())
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)

        Robolectric.buildActivity(StoSplashAct::class.java, restart).setup()
        val guideIntent = nextStarted()
        // Starts pop newest first, so the guide coming out before main means main was started
        // first and the guide on top of it.
        val mainIntent = shadowOf(app).nextStartedActivity
        assertEquals(StoNoobGuideAct::class.java.name, guideIntent.target())
        assertEquals(StoMainAct::class.java.name, mainIntent.target())
        // The false default makes a missing extra fail the check.
        assertTrue(mainIntent.getBooleanExtra("extra_has_run_guide", false))

        val guide = Robolectric.buildActivity(StoNoobGuideAct::class.java, guideIntent).setup().get()
        // Sleeps of 20 ms, 1 s in all, give other threads time to post the list, and idling
        // delivers it; once it is set, the later rounds do nothing.
        repeat(50) {
            if (guide.viewModel.appListLiveData.value == null) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(listOf("Notes"), guide.viewModel.appListLiveData.value!!.map(NoobGuideAppInfo::appName))
        val list = guide.findViewById<RecyclerView>(R.id.recycler_view)!!
        // With no children yet, an exact 1000 × 1000 px measure and layout makes the list bind its
        // first rows, so child 0 exists.
        if (list.childCount == 0) {
            val exactly = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
            list.measure(exactly, exactly)
            list.layout(0, 0, 1000, 1000)
        }
        assertEquals("Notes", list.getChildAt(0).findViewById<TextView>(R.id.tv_app_name)!!.text.toString())

        guide.findViewById<View>(R.id.tv_skip)!!.performClick()
        assertTrue(guide.isFinishing)
    }

    @Test
    fun guideIsShownOnce() {
        val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The order is the same newest-first order as in the splash run: the guide pops first,
        // then main.
        assertTrue(StoNoobGuideAct.startIfFirstRun(activity))
        assertEquals(StoNoobGuideAct::class.java.name, shadowOf(app).nextStartedActivity.target())
        assertEquals(StoMainAct::class.java.name, shadowOf(app).nextStartedActivity.target())
        assertFalse(StoNoobGuideAct.startIfFirstRun(activity))
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun laterStartGoesStraightToMain() {
        // Both steps are marked done before splash is built, so the policy and guide screens are
        // expected to be skipped.
        splashStore.edit().putBoolean("has_shown_policy", true).putBoolean("has_shown_guide", true).apply()
        Robolectric.buildActivity(StoSplashAct::class.java).setup()
        assertEquals(StoMainAct::class.java.name, nextStarted().target())
    }
}
