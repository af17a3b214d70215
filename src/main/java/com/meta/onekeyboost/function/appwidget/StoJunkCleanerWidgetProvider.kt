/*
 * Supplies BaseFunctionWidget with the extras, icon and label for a widget that leads to
 * StoGarbageCleanAct through the recall extras. The label is the RAM in use, worked out from four
 * MemInfoReader fields read in kilobytes.
 */
package com.meta.onekeyboost.function.appwidget

import android.content.Context
import android.os.Bundle
import com.meta.onekeyboost.function.clean.garbage.StoGarbageCleanAct
import com.meta.onekeyboost.function.util.MemInfoReader
import com.meta.onekeyboost.function.util.SizeFormatUtils
import com.optimize.clean.onekeyboost.R

class StoJunkCleanerWidgetProvider : BaseFunctionWidget() {
    override fun getWidgetExtras(): Bundle {
        return Bundle().apply {
            putBoolean("key_need_main_permission_dialog", true)
            putBoolean("key_recall_need_check_write_storage", true)
            putInt("key_flag", 16)
            putString("key_need_tracker_event", "event_junk_cleaner_click")
            putString("key_need_tracker_property", "location")
            putString("key_need_tracker_source", "appwidget")
            putString("key_recall_target_activity", StoGarbageCleanAct::class.java.name)
            putBoolean("key_is_from_recall", true)
        }
    }

    override fun getValueText(ctx: Context): String? {
        val total = MemInfoReader.readKb("MemTotal")
        val free = MemInfoReader.readKb("MemFree")
        val buffers = MemInfoReader.readKb("Buffers")
        val cached = MemInfoReader.readKb("Cached")

        // Used memory is total minus free, buffers and cached; for example 8000000 − (1000000 +
        // 200000 + 2800000) = 4000000 KB.
        val usedKb = total - (free + buffers + cached)

        // Multiplying by 1024 converts KB to bytes, so 4000000 KB becomes 4096000000 bytes before
        // binary formatting.
        val usedBytes = usedKb * 1024

        return SizeFormatUtils.formatSizeBinary(usedBytes, true)
    }

    override fun getIconResId(ctx: Context): Int {
        return R.drawable.ic_clean_b
    }
}
