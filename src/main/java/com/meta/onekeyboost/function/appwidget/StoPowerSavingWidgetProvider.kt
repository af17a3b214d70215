/*
 * Supplies BaseFunctionWidget with a widget that leads to StoPowerSaverAct through the recall
 * extras. The label shows the battery charge, and the same reading chooses a low or high battery
 * icon.
 */
package com.meta.onekeyboost.function.appwidget

import android.content.Context
import android.os.BatteryManager
import android.os.Bundle
import com.meta.onekeyboost.function.power.StoPowerSaverAct
import com.optimize.clean.onekeyboost.R

class StoPowerSavingWidgetProvider : BaseFunctionWidget() {
    override fun getWidgetExtras(): Bundle {
        return Bundle().apply {
            putBoolean("key_need_main_permission_dialog", true)
            putString("key_need_tracker_event", "event_power_saver_click")
            putString("key_need_tracker_property", "location")
            putString("key_need_tracker_source", "appwidget")
            putString("key_recall_target_activity", StoPowerSaverAct::class.java.name)
            putBoolean("key_is_from_recall", true)
        }
    }

    override fun getIconResId(ctx: Context): Int {
        // A missing BatteryManager gives level 0, which picks the low icon.
        val bm = ctx.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
        val level = bm?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: 0
        // A level of 20% or below counts as low; 21 and up counts as high.
        return if (level <= 20)
            R.drawable.ic_battery_low
        else
            R.drawable.ic_battery_high
    }

    override fun getValueText(ctx: Context): String? {
        val bm = ctx.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
        val level = bm?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: 0
        // A level of 57 reads as "57%".
        return StringBuilder().append(level).append('%').toString()
    }
}
