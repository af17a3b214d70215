/*
 * Shows widget previews filled with live device figures. onCreate draws the window under a
 * transparent status bar, binds the layout to an activity-scoped WidgetSettingViewModel, then
 * fills its LiveData fields: RAM and storage text on an IO coroutine, battery level from the
 * sticky battery broadcast, RAM and storage usage again on the main thread, and the current time
 * and date. Each preview and add button gets a click listener built from this activity and a kind
 * number.
 */
package com.meta.onekeyboost.function.main.me.setting.widget

import app.analytics.EventLogger

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.BatteryManager
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope

import app.click.AshTabClickListener
import app.click.DispatchingClickListener
import app.binding.MeSettingBinding

import com.meta.onekeyboost.MApp
import com.meta.onekeyboost.function.antivirus.VirusCleanClickListener
import com.meta.onekeyboost.function.base.FunctionBaseActivity
import com.meta.onekeyboost.function.clean.tiktok.TikTokClickHandler
import com.meta.onekeyboost.function.util.MemoryMonitor
import com.optimize.clean.onekeyboost.R

import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.joda.time.LocalTime

class StoWidgetAct : FunctionBaseActivity() {

    val binding: MeSettingBinding by lazy { MeSettingBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<WidgetSettingViewModel>()

    fun logAddWidgetClick(type: String, widget: String) {
        EventLogger.logEvent("event_add_widget_click", hashMapOf("type" to type, "widget" to widget))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets content lay out under the status bar, which is then made transparent.
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window?.statusBarColor = Color.TRANSPARENT

        setContentView(binding.root)
        // Setting the lifecycle owner lets the layout's bindings follow the view model's LiveData
        // fields.
        binding.lifecycleOwner = this
        binding.setItem(viewModel)

        binding.statusIcon.setOnClickListener(WidgetActionClickListener(this, 0))

        viewModel.apply {
            // postValue is needed inside this block because it runs off the main thread.
            viewModelScope.launch(Dispatchers.IO) {
                val mem = MemoryMonitor.getRamUsage()
                val ramText = MApp.getInstance().getString(R.string.setting_widget_ram, mem.percent)
                title.postValue(ramText)
                val storageUsed = MemoryMonitor.getStorageUsage().used.stat
                // Amount and unit are joined with a space here but without one in the label and
                // message texts below.
                val storageText = storageUsed.amount + " " + storageUsed.unit

                subtitle.postValue(storageText)
            }
            // With a null receiver this registers nothing and returns the last sticky battery
            // intent, or null, in which case the battery fields are left untouched.
            val batteryStatus =
                registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            batteryStatus?.apply {
                val rawLevel = getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                val scale = getIntExtra(BatteryManager.EXTRA_SCALE, 0)
                // Integer math truncates: a level of 57 on a scale of 200 gives 28%.
                val level = (rawLevel * 100 / scale)
                val text = "$level%"
                summary.value = text
                // loading is true only above 20 percent, so exactly 20 gives false.
                loading.value = level > 20
            }

            // Unlike the coroutine above, these reads run on the main thread during onCreate.
            val mem = MemoryMonitor.getRamUsage()
            val total = mem.total.stat.amount + mem.total.stat.unit
            val used = mem.used.stat.amount + mem.used.stat.unit
            val percent = mem.percent
            val progress = "$used/$total"
            label.postValue(progress)
            scanProgress.postValue(percent)

            val storage = MemoryMonitor.getStorageUsage()
            val totalText = storage.total.stat.amount + storage.total.stat.unit
            val usedText = storage.used.stat.amount + storage.used.stat.unit
            val storagePercent = storage.percent
            message.postValue("$usedText/$totalText")
            count.postValue(storagePercent)

            // 24-hour time, such as 09:05 or 21:40.
            val time = LocalTime.now().toString("HH:mm")

            status.postValue(time)
            val date = Date()
            // Formats one Date as full month name, two-digit day, comma, year, three spaces, then
            // weekday name, in the default locale.
            hint.postValue(String.format(Locale.getDefault(), "%1\$tB %1\$td,%1\$tY   %1\$tA", date))
        }

        // The previews pin their widgets (footerText: the 4x2 add button); each 1x1 add button
        // below them forwards to its preview's click: noteText (AshTabClickListener kind 11) to the
        // RAM preview valueText, detailText to subtitleText, labelText to titleText, hintText to
        // summaryText.
        binding.footerText.setOnClickListener(WidgetCleanClickListener(this, 0))
        binding.subtitleText.setOnClickListener(WidgetJunkClickListener(this, 0))
        binding.detailText.setOnClickListener(VirusCleanClickListener(this, 9))
        binding.valueText.setOnClickListener(TikTokClickHandler(this, 7))
        binding.noteText.setOnClickListener(AshTabClickListener(this, 11))
        binding.titleText.setOnClickListener(DispatchingClickListener(this, 8))
        binding.labelText.setOnClickListener(WidgetActionClickListener(this, 1))
        binding.summaryText.setOnClickListener(WidgetCleanClickListener(this, 1))
        binding.hintText.setOnClickListener(WidgetJunkClickListener(this, 1))
    }

}
