/*
 * Keeps a home-screen widget showing one value and icon, refreshed on a ten-minute alarm. onUpdate
 * builds the views from the subclass's getValueText, getIconResId and getWidgetExtras, makes a tap
 * open StoCommSimplifyFunAct, pushes the views to every instance of the concrete provider class,
 * then calls scheduleNextUpdate. The alarm sends an ACTION_APPWIDGET_UPDATE broadcast back to the
 * same class, which runs onUpdate again, so the cycle repeats while any instance exists. Deleting
 * instances reschedules the alarm, and removing the last one cancels it through the same
 * PendingIntent.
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
import android.os.Bundle
import android.widget.RemoteViews

import com.meta.onekeyboost.function.simplify.StoCommSimplifyFunAct
import com.optimize.clean.onekeyboost.R

import java.util.UUID

abstract class BaseFunctionWidget : AppWidgetProvider() {

    /** 返回当前小部件中存在的小部件ID的列表 */
    fun getWidgetIds(context: Context): IntArray {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // this::class.java is the concrete subclass, so each widget type sees only the IDs of its
        // own instances.
        val componentName = ComponentName(context, this::class.java)
        return appWidgetManager.getAppWidgetIds(componentName)
    }

    fun getUpdatePendingIntent(context: Context): PendingIntent {
        val clz = this::class.java
        val widgetIds = getWidgetIds(context)
        val intent = Intent(context, clz).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
        }
        // The request code is the hash of the subclass name, so every call from one class yields
        // the same PendingIntent, with FLAG_UPDATE_CURRENT refreshing its ID list; that is what
        // lets scheduleNextUpdate and onDisabled cancel an alarm set earlier.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            clz.name.hashCode(),
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        return pendingIntent
    }

    /** 每间隔10分钟更新一次小部件的内容 */
    fun scheduleNextUpdate(context: Context) {
        if (getWidgetIds(context).isEmpty()) {
            return //没有小部件时，不更新
        }
        // 10 × 60 × 1000 = 600,000 ms, ten minutes from now in wall-clock time.
        val interval = 10 * 60 * 1000L
        val triggerAtMillis = System.currentTimeMillis() + interval
        val pendingIntent = getUpdatePendingIntent(context)
        // RTC uses wall-clock time and does not wake the device, so a due alarm is delivered when
        // the device next wakes.
        with(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager) {
            cancel(pendingIntent) //取消更新时钟
            set(AlarmManager.RTC, triggerAtMillis, pendingIntent)
        }
    }

    /** 用户添加组件时触发 */
    final override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    /** 组件删除时触发 */
    final override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // If no instances remain, getWidgetIds is empty and scheduleNextUpdate returns without
        // setting a new alarm.
        scheduleNextUpdate(context)
    }

    /** 用户删除所有此类型的小部件时触发 */
    final override fun onDisabled(context: Context) {
        super.onDisabled(context)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(getUpdatePendingIntent(context))
    }

    final override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // A null array is let through; only an explicitly empty one skips the refresh.
        if (appWidgetIds != null && appWidgetIds.isEmpty()) {
            return
        }
        val manager = AppWidgetManager.getInstance(context)
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_single_function_layout)
        remoteViews.setTextViewText(R.id.tv_value, getValueText(context))
        remoteViews.setImageViewResource(R.id.iv_icon, getIconResId(context))

        //配置点击跳转
        val intent = Intent(context, StoCommSimplifyFunAct::class.java).apply {
            putExtras(getWidgetExtras())
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // A random request code gives each refresh its own PendingIntent instead of reusing one.
        val pendingIntent = PendingIntent.getActivity(
            context,
            UUID.randomUUID().hashCode(),
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        remoteViews.setOnClickPendingIntent(R.id.root_view, pendingIntent)

        //更新小部件
        val componentName = ComponentName(context, this::class.java)
        // Updating by ComponentName applies these views to all instances of this class, not only
        // those in appWidgetIds.
        manager.updateAppWidget(componentName, remoteViews)
        scheduleNextUpdate(context)
    }


    /** 获取小部件的跳转页面的额外参数 */
    abstract fun getWidgetExtras(): Bundle

    /** 获取小部件中展示的图标资源 */
    abstract fun getIconResId(context: Context): Int

    /** 获取小部件中展示的内容 */
    abstract fun getValueText(context: Context): String?

}
