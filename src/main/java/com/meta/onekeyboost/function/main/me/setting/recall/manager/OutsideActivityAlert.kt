/*
 * Starts the recall host activity in its own task with the alert's data as extras. One main-thread
 * check is scheduled SHOW_TIMEOUT ms later. If the host has not recorded a show time at or after
 * this start, the same alert goes to the notification route. show() sets startedAt before
 * scheduling, and onMessage compares against it, so each instance is meant for one show() call.
 */
package com.meta.onekeyboost.function.main.me.setting.recall.manager

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.config.AlertPolicyConfig
import com.meta.onekeyboost.function.main.me.setting.recall.StoRecallHostAct
import com.meta.onekeyboost.function.main.me.setting.recall.manager.entity.RecallData

/**
 * Dialog route: opens [StoRecallHostAct] over whatever is on screen. When the host has not come
 * up within [SHOW_TIMEOUT] ms (the system may block activity starts from the background), the
 * alert goes out as a notification instead.
 */
class OutsideActivityAlert(
    private val context: Context,
    private val data: RecallData,
    private val config: AlertPolicyConfig,
    private val count: Int,
) {

    fun interface Listener {
        fun onMessage(what: Int)
    }

    /**
     * elapsedRealtime of the latest show(). It stays 0 until show() runs.
     */
    private var startedAt = 0L

    fun show() {
        startedAt = SystemClock.elapsedRealtime()
        // key_need_bottom is true only for policyType 2. The alert count and the plan id ride
        // along, so the host can report them.
        context.startActivity(
            Intent(context, StoRecallHostAct::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .putExtra("key_data", data)
                .putExtra("recall_key_alert_count", count)
                .putExtra("key_need_bottom", config.policyType == 2)
                .putExtra("key_recall_alert_config_plan_id", config.planId),
        )
        // The check fires once, 3000 ms later, whether or not the host opened. The handler keeps
        // this instance, and with it the context, alive until then.
        Handler(Looper.getMainLooper(), AlertMessageHandler { onMessage(it) }).sendEmptyMessageDelayed(MSG_CHECK_SHOWN, SHOW_TIMEOUT)
    }

    private fun onMessage(what: Int) {
        // Example: started at 10000 and the host shown at 10500 means no fallback. A shownAt still
        // left from an earlier alert, say 4000, is older than startedAt and sends a notification.
        if (what == MSG_CHECK_SHOWN && StoRecallHostAct.shownAt < startedAt) {
            NotificationAlert.getInstance().show(context, data, config, count)
        }
    }

    companion object {
        const val MSG_CHECK_SHOWN = 1
        const val SHOW_TIMEOUT = 3000L
    }
}
