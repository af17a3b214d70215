/*
 * Supplies BaseFunctionWidget with a widget that leads to StoAntiVirusActivity through the recall
 * extras and shows the virus icon. Its label is the fixed scan string from resources rather than a
 * live value.
 */
package com.meta.onekeyboost.function.appwidget

import android.content.Context
import android.os.Bundle
import com.meta.onekeyboost.function.antivirus.StoAntiVirusActivity
import com.optimize.clean.onekeyboost.R

class StoKillAntivirusWidgetProvider : BaseFunctionWidget() {
    override fun getWidgetExtras(): Bundle {
        return Bundle().apply {
            putBoolean("key_need_main_permission_dialog", true)
            // Unlike the junk-cleaner widget, this one sets key_flag to 16 but skips the
            // storage-write check.
            putInt("key_flag", 16)
            putString("key_need_tracker_event", "event_virus_scan_click")
            putString("key_need_tracker_property", "location")
            putString("key_need_tracker_source", "appwidget")
            putString("key_recall_target_activity", StoAntiVirusActivity::class.java.name)
            putBoolean("key_is_from_recall", true)
        }
    }

    override fun getIconResId(ctx: Context): Int {
        return R.drawable.ic_virus_b
    }

    override fun getValueText(ctx: Context): String? {
        return ctx.resources.getString(R.string.scan)
    }
}
