/*
 * Decides whether a recall scene may fire, forwards fired scenes to RecallAlertManager, and logs
 * both the decision and each fired event. A scene passes only when it is non-empty, the app is not
 * in the foreground (checked only for triggers other than 2), the scene is registered, and both
 * its own switch and the global switch are on.
 */
package com.meta.onekeyboost

import app.analytics.EventLogger

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallAlertManager
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallManager
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallStyleRegistry
import org.json.JSONObject
import trigger.TriggerCallback

class TriggerEventListener(private val app: MApp) : TriggerCallback {
    override fun shouldTriggerEvent(
        scene: String?,
        trigger: Int,
        state: Bundle?,
        config: JSONObject?,
    ): Boolean {
        var ret = false
        // An empty or null scene returns false but is still logged.
        if (!scene.isNullOrEmpty()) {
            var inForeground = false
            // Triggers other than 2 are skipped while the app runs in the foreground
            if (trigger != 2) {
                val activityManager =
                    MApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val packageName = MApp.getInstance().packageName
                // A null process list counts as background, so the check does not block the scene.
                inForeground = activityManager.runningAppProcesses?.any {
                    it.processName == packageName &&
                        it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                } ?: false
            }
            if (!inForeground) {
                // A scene missing from RecallStyleRegistry.registry never triggers.
                val recallScene = RecallStyleRegistry.registry[scene]
                ret = if (recallScene != null) {
                    // Each switch defaults to true, so an unset preference allows the alert, while
                    // a single false value blocks it.
                    val preferences = RecallManager.getInstance().getPreferences(app)
                    preferences.getBoolean(recallScene.function.identity, true) &&
                        preferences.getBoolean("setting_total", true)
                } else {
                    false
                }
            }
        }
        EventLogger.logEvent("shouldTriggerEvent", mapOf("scene" to (scene ?: ""),  "trigger" to trigger,
                "returnValue" to ret))
        return ret
    }

    override fun onTriggerEvent(scene: String?, trigger: Int, state: Bundle?) {
        EventLogger.logEvent("onTriggerEvent", mapOf("scene" to (scene ?: ""),  "trigger" to trigger))
        // A null scene reaches the manager as null, whereas the log above records it as an empty
        // string.
        RecallAlertManager.getInstance().onTriggerEvent(scene, state, app)
    }
}
