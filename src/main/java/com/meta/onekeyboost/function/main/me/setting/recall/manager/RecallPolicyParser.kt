/*
 * Computes one AlertPolicyConfig per scene from the JSON in the page_recall store and caches it in
 * policyCache. getConfig is synchronized, so concurrent callers see one computation per scene.
 * Each computation also reloads defaultTitle and defaultContent and (re)registers the change
 * listener. Missing or malformed JSON is treated as an empty object, which gives the default
 * policy, empty copy lists and an empty plan id.
 */
package com.meta.onekeyboost.function.main.me.setting.recall.manager

import android.os.Build
import app.config.AlertPolicyConfig
import com.google.gson.Gson
import com.meta.onekeyboost.MApp
import com.meta.onekeyboost.function.main.me.setting.recall.manager.entity.AlertPolicy
import keyvalue.KeyValueStoreManager
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads the remote recall policy, stored as JSON under "recall_alert_config_v2" in the
 * "page_recall" store: optional "default_title" / "default_content", and per scene an object with
 * "plan_id", "titles", "contents" and "policy" (a list of [AlertPolicy]). The first policy whose
 * filter matches the device wins; without one the scene runs under [AlertPolicy.createDefault].
 */
class RecallPolicyParser private constructor() {
    @JvmField
    val policyCache = HashMap<String, AlertPolicyConfig>()
    var defaultTitle = ""
    var defaultContent = ""

    // Kept in a field: SharedPreferences only holds its listeners weakly.
    private val listener = PolicyPreferenceListener(this)

    @Synchronized
    fun getConfig(scene: String): AlertPolicyConfig = policyCache.getOrPut(scene) {
        val store = KeyValueStoreManager.getInstance(MApp.getInstance()).getStore("page_recall")
        // Registering again is a no-op; a new policy then empties the cache.
        store.registerOnSharedPreferenceChangeListener(listener)
        // A missing key parses "{}". Unparsable text is also replaced by an empty object, so no
        // parse error reaches the caller.
        val root = try {
            JSONObject(store.getString("recall_alert_config_v2", null) ?: "{}")
        } catch (e: Exception) {
            JSONObject()
        }
        // optString yields "" for an absent key, so the defaults become empty when the JSON leaves
        // them out.
        defaultTitle = root.optString("default_title")
        defaultContent = root.optString("default_content")
        val entry = root.optJSONObject(scene) ?: JSONObject()
        val policies = entry.optJSONArray("policy") ?: JSONArray()
        val gson = Gson()
        // Array order is priority. An entry is skipped when it has no config, no modes, or a
        // filter that rejects this device.
        val policy = (0 until policies.length())
            .map { gson.fromJson(policies.getJSONObject(it).toString(), AlertPolicy::class.java) }
            .firstOrNull { it.config?.modes?.isNotEmpty() == true && matches(it.filter) }
            ?: AlertPolicy.createDefault()
        AlertPolicyConfig(
            policy.config.modes.random(),
            policy.config.layoutDp ?: "160dp",
            strings(entry.optJSONArray("titles")),
            strings(entry.optJSONArray("contents")),
            entry.optString("plan_id"),
        )
    }

    /** A null list in the filter accepts any device; api_level holds Android major versions. */
    private fun matches(filter: AlertPolicy.Filter?): Boolean {
        filter ?: return true
        // For example, "13" gives 13 and "8.1.0" gives 8. A release that does not parse becomes
        // -1, which only a filter listing -1 accepts.
        val version = Build.VERSION.RELEASE.substringBefore('.').toIntOrNull()
        // Manufacturer and model are compared case-insensitively. All three lists must accept the
        // device.
        return (filter.apiLevels == null || filter.apiLevels.contains(version ?: -1)) &&
            (filter.manufacturers == null || filter.manufacturers.any { it.equals(Build.MANUFACTURER, true) }) &&
            (filter.models == null || filter.models.any { it.equals(Build.MODEL, true) })
    }

    /**
     * A null or absent array gives an empty list.
     */
    private fun strings(array: JSONArray?) = (0 until (array?.length() ?: 0)).map { array!!.getString(it) }

    companion object {
        private val lazyInstance by lazy { RecallPolicyParser() }

        @JvmStatic
        fun getInstance() = lazyInstance
    }
}
