/*
 * Holds the settings screen's temperature unit and version text as LiveData. setTemperature shows
 * the new unit at once and, when given a context, saves it to shared preferences on the IO
 * dispatcher.
 */
package com.meta.onekeyboost.function.main.me.setting

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meta.onekeyboost.function.main.me.setting.temperature.TemperatureType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingViewModel : ViewModel() {
  val temperature = MutableLiveData<TemperatureType>()
  @JvmField
  val version = MutableLiveData<String>()

  fun setTemperature(context: Context?, newData: TemperatureType) {
    temperature.value = newData
    if (context != null) {
      viewModelScope.launch(Dispatchers.IO) {
        // Persist the selected unit
        val sharedPreferences = context.getSharedPreferences("setting_temperature", Context.MODE_PRIVATE)
        // Any value other than FAHRENHEIT is stored as CENTIGRADE_DEGREE. apply writes in the
        // background and does not report failure.
        sharedPreferences.edit()
          .putString("key_current", if (newData == TemperatureType.FAHRENHEIT) "FAHRENHEIT" else "CENTIGRADE_DEGREE")
          .apply()
      }
    }
  }

}
