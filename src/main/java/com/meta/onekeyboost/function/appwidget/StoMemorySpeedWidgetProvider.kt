/*
 * Supplies BaseFunctionWidget with a widget that leads to StoMemorySpeedAct through the recall
 * extras and labels it with current RAM usage.
 */
package com.meta.onekeyboost.function.appwidget

import android.content.Context
import android.os.Bundle
import com.meta.onekeyboost.function.speed.StoMemorySpeedAct
import com.meta.onekeyboost.function.util.AppShutdownHelper
import com.optimize.clean.onekeyboost.R

class StoMemorySpeedWidgetProvider : BaseFunctionWidget() {
    override fun getWidgetExtras(): Bundle {
        return Bundle().apply {
            // Sets no key_flag and no storage-write check, unlike the junk-cleaner and antivirus
            // widgets.
            putBoolean("key_need_main_permission_dialog", true)
            putString("key_need_tracker_event", "event_ram_booster_click")
            putString("key_need_tracker_property", "location")
            putString("key_need_tracker_source", "appwidget")
            putString("key_recall_target_activity", StoMemorySpeedAct::class.java.name)
            putBoolean("key_is_from_recall", true)
        }
    }

    override fun getIconResId(ctx: Context): Int {
        return R.drawable.ic_boost_b
    }

    override fun getValueText(ctx: Context): String? {
        val percent = AppShutdownHelper.memoryUsagePercent(ctx)
        // The label is the percent followed by "% RAM", so a percent of 72 reads as "72% RAM".
        return "$percent% RAM"
    }
}
