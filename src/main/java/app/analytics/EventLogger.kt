/*
 * Both short overloads build a map and call the map form. That form turns a null map into an empty
 * one before handing it to the tracker for the app instance.
 */
package app.analytics

import analytics.Analytics
import com.meta.onekeyboost.MApp

/** Logs the app's analytics events through the event tracker. */
object EventLogger {
    @JvmStatic
    fun logEvent(name: String) = logEvent(name, emptyMap<String, Any?>())

    @JvmStatic
    fun logEvent(name: String, key: String, value: Any?) = logEvent(name, mapOf(key to value))

    @JvmStatic
    fun logEvent(name: String, params: Map<String, Any?>?) {
        Analytics.get(MApp.getInstance()).logEvent(name, params ?: emptyMap<String, Any?>())
    }
}
