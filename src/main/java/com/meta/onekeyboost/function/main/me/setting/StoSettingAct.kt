/*
 * Builds the settings screen by inflating the data-bound layout, getting SettingViewModel and
 * attaching click handlers to its views. The stored temperature unit is read off the main thread
 * into the view model. Back navigation goes to StoMainAct with CLEAR_TOP and then closes this
 * screen.
 */
package com.meta.onekeyboost.function.main.me.setting

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.binding.SettingBinding
import app.click.SettingsClickListener
import click.TabClickListener
import com.meta.onekeyboost.function.antivirus.AntiVirusClickListener
import com.meta.onekeyboost.function.antivirus.VirusCleanClickListener
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.base.FunctionBaseActivity
import com.meta.onekeyboost.function.clean.garbage.SwitchObserver
import com.meta.onekeyboost.function.clean.tiktok.TikTokClickHandler
import com.meta.onekeyboost.function.main.StoMainAct
import com.meta.onekeyboost.function.main.me.setting.temperature.TemperatureManager
import com.meta.onekeyboost.function.web.CommonWebActivity
import com.optimize.clean.onekeyboost.R
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StoSettingAct : FunctionBaseActivity() {

  lateinit var binding: SettingBinding
  lateinit var viewModel: SettingViewModel

  fun openWebPage(page: Int, title: String) {
    // page is a string resource id holding the URL. An empty string means there is no page, so
    // nothing opens.
    val url = getString(page)
    if (url.isEmpty()) {
      return
    }
    val intent = Intent(this, CommonWebActivity::class.java).apply {
      putExtra("extra_url", url)
      putExtra("extra_title", title)
    }
    // NEW_TASK allows the start from any context. CLEAR_TOP closes the activities above an
    // existing CommonWebActivity instead of stacking a new copy.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    startActivity(intent)
  }

  override fun onBackPressed() {
    val function = Function.NULL
    val intent = Intent(this, StoMainAct::class.java).apply {
      flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    }
    if (function != Function.NULL) {
      intent.putExtra("extra_auto_jump_function", function.identity)
    }
    intent.putExtra("key_is_from_recall", false)
    startActivity(intent)
    finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_setting, null, false)
    viewModel = ViewModelProvider(this)[SettingViewModel::class.java]
    if (getWindow() != null) {
      // LAYOUT_FULLSCREEN with a transparent status bar lets the content draw behind the status
      // bar.
      getWindow().decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
      getWindow().statusBarColor = Color.TRANSPARENT
    }
    setContentView(binding.root)
    binding.ivBack.setOnClickListener(SettingClickListener(this, 0))
    binding.container.setOnClickListener(SettingsClickListener(this, 6))
    binding.tvSettingB.setOnClickListener(AntiVirusClickListener(this, 6))
    binding.tvSettingC.setOnClickListener(VirusCleanClickListener(this, 3))
    binding.tvDescription.setOnClickListener(TikTokClickHandler(this, 2))
    binding.tvSettingA.setOnClickListener(TabClickListener(this, 5))
    binding.ivAppIcon.setOnLongClickListener(SettingLongClickListener.INSTANCE)
    // The temperature unit can only be changed on these channels
    val channel = "B1".uppercase(Locale.getDefault())
    if (channel == "B0" || "B1".uppercase(Locale.getDefault()) == "B1000") {
      binding.tvTemperatureUnit.setOnClickListener(SettingClickListener(this, 1))
    }
    // The observer is attached before the background read below, so it receives the loaded unit.
    viewModel.temperature.observe(this, SwitchObserver(this, 3))
    // Gives the layout's binding variable the view model, so later LiveData changes reach the
    // views.
    binding.viewModel = viewModel
    viewModel.version.value = "v1.0.20"
    // postValue is needed here because setValue throws when called off the main thread. The value
    // arrives on the main thread afterwards.
    viewModel.viewModelScope.launch(Dispatchers.IO) {
      viewModel.temperature.postValue(TemperatureManager.getInstance().readTemperatureType(this@StoSettingAct))
    }
  }

  companion object {
  }
}
