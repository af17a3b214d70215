/*
 * Builds the notification settings screen by hand. It inflates the layout and wraps the back icon,
 * the bar switch and the list in a SwitchSettingBinding. It then hooks up click listeners and two
 * LiveData observers on RecallSettingViewModel, and loadSettings fills both. handleClick decides
 * what a tap on the bar's switch does: it either flips the stored flag or asks first through
 * NotificationChangeDialog.
 */
package com.meta.onekeyboost.function.main.me.setting.recall

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventLogger
import app.binding.SwitchSettingBinding
import app.click.DialogClickListener
import app.click.SettingsClickListener
import com.meta.onekeyboost.function.base.FunctionBaseActivity
import com.meta.onekeyboost.function.clean.garbage.DispatchingObserver
import com.meta.onekeyboost.function.main.MainObserver
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallManager
import com.optimize.clean.onekeyboost.R

/**
 * Notification settings: the switch of the ongoing notification bar (MainObserver kind 1 shows
 * it and starts or stops the bar's service) and one switch per recall alert plus the total row.
 */
class StoRecallSettingAct : FunctionBaseActivity() {
    lateinit var binding: SwitchSettingBinding
    val viewModel by viewModels<RecallSettingViewModel>()

    @JvmField
    val adapter = RecallSettingAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; the cast needs the layout's root to be a LinearLayout.
        val root = layoutInflater.inflate(R.layout.activity_recall_setting, null) as LinearLayout
        // ViewCompat.requireViewById throws IllegalArgumentException when an id is missing, so a
        // broken layout fails here.
        binding = SwitchSettingBinding(root, ViewCompat.requireViewById<AppCompatImageView>(root, R.id.iv_back),
            ViewCompat.requireViewById<SwitchView>(root, R.id.switch_view),
            ViewCompat.requireViewById<RecyclerView>(root, R.id.recycler_view))
        setContentView(root)
        binding.iconView.setOnClickListener(DialogClickListener(this, 5))
        binding.switchView.setOnClickListener(SettingsClickListener(this, 7))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(DividerDecoration(this))
        binding.recyclerView.adapter = adapter
        viewModel.settingItems.observe(this, DispatchingObserver(this, 2))
        viewModel.recallEnabled.observe(this, MainObserver(this, 1))
        // Called after both observe calls, so the first values it publishes reach the list and the
        // bar switch.
        viewModel.loadSettings(this)
    }

    companion object {
        /**
         * The notification bar's switch was tapped: turning it on flips the stored flag; turning
         * it off asks first, and only the dialog's choice that changes the bar flips it.
         */
        @JvmStatic
        fun handleClick(act: StoRecallSettingAct, view: View) {
            EventLogger.logEvent("event_notification_bar_switch_click")
            // The bar is off, so it is turned on without a dialog.
            if (!RecallManager.getInstance().isNotificationEnabled(act)) {
                act.viewModel.toggleRecall(act)
                return
            }
            NotificationChangeDialog().apply {
                setting = NotificationChangeDialog.SettingEntity(listOf(NotificationChangeDialog.SettingEntity.Option(true)), false)
                // An option whose isChangeImportance is false leaves the bar on.
                callback = { if (it.isChangeImportance) act.viewModel.toggleRecall(act) }
            }.show(act.supportFragmentManager, "notification_change")
        }
    }
}
