/*
 * Hands out the recall_setting store from KeyValueStoreManager. RecallAlertManager keeps its
 * per-scene "<scene>_alert_count" counters there. The single instance is created eagerly with the
 * companion.
 */
package com.meta.onekeyboost.function.main.me.setting.recall.manager

import android.content.Context
import android.content.SharedPreferences
import keyvalue.KeyValueStoreManager

/** The store that holds the user's recall switches and the per-scene alert counters. */
class RecallSpHelper private constructor() {
    fun getSharedPreferences(context: Context): SharedPreferences =
        KeyValueStoreManager.getInstance(context).getStore("recall_setting")

    companion object {
        private val instance = RecallSpHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
