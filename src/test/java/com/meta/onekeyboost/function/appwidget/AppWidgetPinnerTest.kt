/*
 * Robolectric tests of AppWidgetPinner against the shadow AppWidgetManager, which counts placed
 * widgets per provider. The offer tests record usages of the memory-speed function and check, for
 * each usage count and silent flag, whether an offer pins the memory provider.
 */
package com.meta.onekeyboost.function.appwidget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import androidx.test.core.app.ApplicationProvider
import app.usage.FunctionUsageRecord
import com.meta.onekeyboost.function.base.Function
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppWidgetPinnerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val manager = AppWidgetManager.getInstance(app)
    private val provider = ComponentName(app, StoMemorySpeedWidgetProvider::class.java)

    /**
     * Runs before each test so the shadow accepts pin requests and placed() can see the widgets
     * they create.
     */
    @Before
    fun supportPinning() = shadowOf(manager).setRequestPinAppWidgetSupported(true)

    private fun placed() = manager.getAppWidgetIds(provider).size

    /**
     * Offers the memory provider for the memory-speed function; silent chooses which kind of offer
     * is made.
     */
    private fun offer(silent: Boolean) = AppWidgetPinner.INSTANCE.tryRequestPinWidget(app, Function.MEMORY_SPEED, provider, silent)

    @Test
    fun pinButtonPinsItsProvider() {
        AppWidgetPinner.INSTANCE.requestPinWidget(app, provider)
        assertEquals(1, placed())
        // A request pins only the provider it names.
        assertEquals(0, manager.getAppWidgetIds(ComponentName(app, StoJunkCleanerWidgetProvider::class.java)).size)
    }

    @Test
    fun offeredOncePerStage() {
        offer(silent = true) // first launches: only the non-silent offer asks
        assertEquals(0, placed())
        offer(silent = false)
        assertEquals(1, placed())
        val other = ComponentName(app, StoJunkCleanerWidgetProvider::class.java)
        AppWidgetPinner.INSTANCE.tryRequestPinWidget(app, Function.MEMORY_SPEED, other, false)
        assertEquals(0, manager.getAppWidgetIds(other).size) // this stage was offered already
    }

    @Test
    fun laterStagesOnlySilentAndNotWhilePlaced() {
        // Two recorded usages bring the memory-speed count to 2.
        repeat(2) { FunctionUsageRecord.instance.recordUsage(Function.MEMORY_SPEED, 1) }
        offer(silent = true) // count 2 never asks
        assertEquals(0, placed())
        // A third usage moves the count to 3.
        FunctionUsageRecord.instance.recordUsage(Function.MEMORY_SPEED, 1)
        offer(silent = false) // count 3 asks only silently
        assertEquals(0, placed())
        offer(silent = true)
        assertEquals(1, placed())
        FunctionUsageRecord.instance.recordUsage(Function.MEMORY_SPEED, 1)
        offer(silent = true) // count 4, but a widget is already placed
        assertEquals(1, placed())
    }
}
