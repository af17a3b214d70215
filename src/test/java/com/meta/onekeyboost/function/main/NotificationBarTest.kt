/*
 * Checks the app's persistent notification bar. After launch, StoNotificationForegroundService is
 * started. It posts notification 10867, whose RAM percentage must match MemoryMonitor and whose
 * boost button opens StoCommSimplifyFunAct aimed at StoMemorySpeedAct. A second test checks
 * NotificationHelper's per-function red dots, which are driven by the last stored time of each
 * function. The remote views are inflated with apply into a FrameLayout so their child views can
 * be read and clicked.
 */
package com.meta.onekeyboost.function.main

import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.global.ads.internal.AlertTrigger
import com.meta.onekeyboost.MApp
import com.meta.onekeyboost.TriggerEventListener
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.simplify.StoCommSimplifyFunAct
import com.meta.onekeyboost.function.speed.StoMemorySpeedAct
import com.meta.onekeyboost.function.util.MemoryMonitor
import com.meta.onekeyboost.function.util.NotificationHelper
import com.optimize.clean.onekeyboost.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.KeyValueStore
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NotificationBarTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun register() {
        // Statics outlive each test's Application: register the trigger SDK again as MApp does.
        AlertTrigger.instance = AlertTrigger(app, TriggerEventListener(app as MApp))
    }

    @Test
    fun barStartsAfterLaunchAndShowsRamAndOpensFunctions() {
        // MApp started with recall on (nothing stored): the bar's service starts 5 s later.
        assertEquals(null, shadowOf(app).peekNextStartedService())
        // Six seconds of looper time clears the start delay with a margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val started = shadowOf(app).nextStartedService
        assertEquals(StoNotificationForegroundService::class.java.name, started.component!!.className)

        // The service is built from the intent that was actually started, then given flags 0 and
        // start id 1.
        val service = Robolectric.buildService(StoNotificationForegroundService::class.java, started).create()
            .startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(10867, shadowOf(service).lastForegroundNotificationId)
        // apply inflates the notification's RemoteViews into real views that the test can inspect.
        val bar = notification.contentView.apply(app, FrameLayout(app))
        // The device's RAM use moves between two reads, so allow a point or two.
        val shown = bar.requireViewById<TextView>(R.id.boost_progress_tv).text.toString()
        assertTrue(shown.endsWith("%"))
        // With "47%" for example, dropLast gives 47, which may differ from the monitor's current
        // reading by at most 2.
        assertTrue(Math.abs(shown.dropLast(1).toInt() - MemoryMonitor.getState().usagePercent) <= 2)

        // Clicking the applied view fires its pending intent, which Robolectric records as a
        // started activity.
        bar.requireViewById<View>(R.id.tv_boost).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(StoCommSimplifyFunAct::class.java.name, opened.component!!.className)
        assertEquals(StoMemorySpeedAct::class.java.name, opened.getStringExtra("key_recall_target_activity"))
    }

    @Test
    fun redDotShowsOnlyForFunctionsNotUsedForAnHour() {
        val helper = NotificationHelper.instance
        // A stored time 61 minutes in the past is just over the hour, so the CPU function counts
        // as due.
        KeyValueStore.editor.putLong("cpu_cool_notificationKey", System.currentTimeMillis() - 61 * 60 * 1000L)
        // Recording now makes garbage cleaning not due.
        helper.recordNotificationTime(Function.GARBAGE_CLEAN)
        assertTrue(helper.isNotificationDue(Function.CPU_COOL))
        assertFalse(helper.isNotificationDue(Function.GARBAGE_CLEAN))

        // Posts the bar again so that its dots reflect the two times stored above.
        helper.showNotification(app)
        val manager = app.getSystemService(NotificationManager::class.java)
        val bar = shadowOf(manager).getNotification(10867).contentView.apply(app, FrameLayout(app))
        assertEquals(View.VISIBLE, bar.requireViewById<View>(R.id.cpu_point).visibility)
        assertEquals(View.GONE, bar.requireViewById<View>(R.id.clean_point).visibility)
    }
}
