/*
 * Lists the two temperature units, each paired with the string resource shown as its label.
 */
package com.meta.onekeyboost.function.main.me.setting.temperature

import androidx.annotation.StringRes

import com.optimize.clean.onekeyboost.R

enum class TemperatureType(@StringRes val resId: Int) {
    FAHRENHEIT(R.string.setting_item_temperature_unit_f),
    CENTIGRADE_DEGREE(R.string.setting_item_temperature_unit_c);
}
