/*
 * Draws a home-screen widget showing RAM and storage usage with two clean buttons, and keeps it
 * current with a self-renewing alarm. onUpdate fills RemoteViews from MemoryMonitor in a
 * background coroutine. scheduleRefresh then sets an alarm that sends ACTION_APPWIDGET_UPDATE back
 * to this provider ten minutes later, which calls onUpdate again. onDisabled cancels that alarm
 * once no instance is left.
 */
package com.meta.onekeyboost.function.appwidget

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import com.meta.onekeyboost.function.clean.garbage.StoGarbageCleanAct
import com.meta.onekeyboost.function.simplify.StoCommSimplifyFunAct
import com.meta.onekeyboost.function.speed.StoMemorySpeedAct
import com.meta.onekeyboost.function.util.MemoryMonitor
import com.optimize.clean.onekeyboost.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.UUID

class StoCleanThreeWidgetProvider : AppWidgetProvider() {
    /**
     * Returns the ids of every placed instance of this provider; the array is empty when none are
     * on the home screen.
     */
    fun getWidgetIds(context: Context) : IntArray {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val ids = appWidgetManager.getAppWidgetIds(
            ComponentName(context, StoCleanThreeWidgetProvider::class.java)
        )
        return ids
    }

    /**
     * Builds a button's launch PendingIntent; the extras carry permission, storage-check, flag and
     * tracking options plus the destination class name.
     */
    fun createActivityPendingIntent(context: Context, targetActivity: Class<*>, needCheckWriteStorage: Boolean, needFlag: Boolean, trackerEvent: String): PendingIntent {
        // The intent always opens StoCommSimplifyFunAct; targetActivity travels only as its name
        // in key_recall_target_activity.
        val intent = Intent(context, StoCommSimplifyFunAct::class.java)
        intent.putExtra("key_need_main_permission_dialog", true)
        if(needCheckWriteStorage) {
            intent.putExtra("key_recall_need_check_write_storage", true)
        }
        if(needFlag) {
            intent.putExtra("key_flag", 16)
        }
        intent.putExtra("key_need_tracker_event", trackerEvent)
        intent.putExtra("key_need_tracker_property", "location")
        intent.putExtra("key_need_tracker_source", "appwidget")
        intent.putExtra("key_recall_target_activity", targetActivity.name)
        intent.putExtra("key_is_from_recall", true)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK

        val pendingIntent = PendingIntent.getActivity(
            context,
            UUID.randomUUID().hashCode(),
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        return pendingIntent
    }

    fun createUpdatePendingIntent(context: Context) : PendingIntent {
        val widgetIds = getWidgetIds(context)
        val intent = Intent(context, StoCleanThreeWidgetProvider::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
        }

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            1389476569,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else PendingIntent.FLAG_UPDATE_CURRENT
        )

        return pendingIntent
    }

    fun scheduleRefresh(context: Context) {
        val widgetIds = getWidgetIds(context)
        if (widgetIds.isNotEmpty()) {
            // 600000 ms is ten minutes.
            val triggerAtMillis = System.currentTimeMillis() + 600000
            val pendingIntent = createUpdatePendingIntent(context)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Cancelling first leaves at most one pending refresh, even when onUpdate and
            // onDeleted both call this.
            alarmManager.cancel(pendingIntent)
            // RTC does not wake the device, so a sleeping device gets the refresh only when it
            // next wakes.
            alarmManager.set(AlarmManager.RTC, triggerAtMillis, pendingIntent)
        }
    }

    /**
     * Reschedules the refresh only if other instances remain; when none remain, scheduleRefresh
     * does nothing and onDisabled cancels the alarm.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        if (context != null) {
            scheduleRefresh(context)
        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(createUpdatePendingIntent(context))
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Only an empty array stops here; a null array still goes on to redraw.
        if (appWidgetIds != null && appWidgetIds.isEmpty()) return

        // The redraw runs in GlobalScope off the main thread, so onUpdate schedules the next
        // refresh before the views are applied.
        GlobalScope.launch {
            try {
                val awm = AppWidgetManager.getInstance(context)
                val views = RemoteViews(context.packageName, R.layout.widget_clean_three_layout)

                //memory
                val memoryStats = MemoryMonitor.memoryStats()
                val memoryTotal = memoryStats.total.size.value.toString() + memoryStats.total.size.unit
                val memoryUsed = memoryStats.used.size.value.toString() + memoryStats.used.size.unit
                val memoryUserDPercent = memoryStats.percent
                views.setTextViewText(R.id.widget_memory_used_num_tv, "$memoryUsed/$memoryTotal")
                // The bar's max is 100, so a percent of 63 fills 63 of 100 steps.
                views.setProgressBar(R.id.widget_memory_used_pro, 100, memoryUserDPercent, false)
                //storage
                val storageStats = MemoryMonitor.storageStats()
                val storageTotal = storageStats.total.size.value.toString() + storageStats.total.size.unit
                val storageUsed = storageStats.used.size.value.toString() + storageStats.used.size.unit
                val storageUsedPercent = storageStats.percent
                views.setTextViewText(R.id.widget_storage_used_num_tv, "$storageUsed/$storageTotal")
                views.setProgressBar(R.id.widget_storage_used_pro, 100, storageUsedPercent, false)

                // memory
                views.setOnClickPendingIntent(
                    R.id.widget_memory_used_clean_tv,
                    createActivityPendingIntent(context, StoMemorySpeedAct::class.java, false, false, "event_ram_booster_click")
                )
                // storage
                views.setOnClickPendingIntent(
                    R.id.widget_storage_used_clean_tv,
                    createActivityPendingIntent(context, StoGarbageCleanAct::class.java, true, true, "event_junk_cleaner_click")
                )

                // Passing the ComponentName updates every instance of this provider at once, not
                // only the ids given to onUpdate.
                awm.updateAppWidget(
                    ComponentName(context, StoCleanThreeWidgetProvider::class.java),
                    views
                )
            } catch (e: Exception) {
            }
        }

        scheduleRefresh(context)
    }

}
