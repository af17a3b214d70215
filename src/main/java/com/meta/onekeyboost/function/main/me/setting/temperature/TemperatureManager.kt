/*
 * Keeps one lazily created instance and reads the saved temperature unit from private preferences
 * as a TemperatureType.
 */
package com.meta.onekeyboost.function.main.me.setting.temperature

import android.content.Context

class TemperatureManager {

    companion object {
        private val lazyInstance by lazy {
            TemperatureManager()
        }

        fun getInstance(): TemperatureManager {
            return lazyInstance
        }
    }

    fun readTemperatureType(context: Context): TemperatureType {
        val sharedPreferences =
            context.getSharedPreferences("setting_temperature", Context.MODE_PRIVATE)
        val value = sharedPreferences.getString("key_current", TemperatureType.FAHRENHEIT.name)
        // Only an exact CENTIGRADE_DEGREE name picks Celsius; a missing key, null or any other
        // string gives FAHRENHEIT.
        return if (value == TemperatureType.CENTIGRADE_DEGREE.name) {
            TemperatureType.CENTIGRADE_DEGREE
        } else {
            TemperatureType.FAHRENHEIT
        }
    }
}
