/*
 * Runs a foreground service that shows a notification and keeps a repeating alarm that sends a
 * start to itself every ten minutes. Launcher picks how to start it from the API level and the
 * bindOnly flag. onCreate replaces any earlier alarm with one built from the same PendingIntent
 * that cancelAlarm matches, and onDestroy clears that alarm. Each start reaches onStartCommand,
 * which posts the notification through startForeground.
 */
package com.meta.onekeyboost.function.main

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import androidx.core.content.ContextCompat
import com.meta.onekeyboost.function.util.NotificationHelper
import java.util.concurrent.TimeUnit

class StoNotificationForegroundService : Service() {

  companion object {
    @JvmField
    val launcher = Launcher()
  }

  class Launcher {
    fun start(context: Context, bindOnly: Boolean) {
      val intent = Intent(context, StoNotificationForegroundService::class.java)
      // From O on, a service begun with startForegroundService must call startForeground soon, and
      // onStartCommand does so. When bindOnly is false, the start goes through AdsCore's launcher
      // instead, and nothing starts if AdsCore.instance is null.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        if (bindOnly) {
          ContextCompat.startForegroundService(context, intent)
        } else {
          com.global.ads.internal.AdsCore.instance?.let { ads ->
            try {
              ads.serviceLauncher.startService(intent)
            } catch (e: Throwable) {
              e.printStackTrace()
            }
          }
        }
      } else {
        context.startService(intent)
      }
    }
  }

  fun cancelAlarm() {
    val manager = getSystemService(ALARM_SERVICE) as AlarmManager
    // cancel matches on the intent and request code 1088, so buildPendingIntent must produce the
    // same PendingIntent every time.
    manager.cancel(buildPendingIntent())
  }

  fun buildPendingIntent(): PendingIntent {
    val intent = Intent(this, StoNotificationForegroundService::class.java)
    // From Android 12 (S), a PendingIntent must declare whether it is mutable.
    val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    } else {
      PendingIntent.FLAG_UPDATE_CURRENT
    }
    return PendingIntent.getService(this, 1088, intent, flags)
  }

  override fun onCreate() {
    super.onCreate()
    cancelAlarm()
    val manager = getSystemService(ALARM_SERVICE) as AlarmManager
    val intervalMills = TimeUnit.MINUTES.toMillis(10L)
    // The first firing is immediate, then it repeats every 600,000 ms. It wakes the device, and
    // each firing starts the service again, which runs onStartCommand.
    manager.setRepeating(
      AlarmManager.ELAPSED_REALTIME_WAKEUP,
      SystemClock.elapsedRealtime(),
      intervalMills,
      buildPendingIntent()
    )
  }

  override fun onDestroy() {
    super.onDestroy()
    cancelAlarm()
  }

  override fun onBind(intent: Intent?): IBinder? {
    return null
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    val notification = NotificationHelper.instance.buildNotification(this)
    // Reusing id 10867 updates the one notification instead of posting another.
    startForeground(10867, notification)
    return super.onStartCommand(intent, flags, startId)
  }
}
