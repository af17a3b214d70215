/*
 * Hosts the notification clean flow in a full-screen activity with a transparent status bar. Its
 * fragment container switches between a guide page and a details page, depending on whether
 * notification listener access is enabled. The layout is bound by hand, and tapping the title text
 * goes back. When the base class calls finishWithFunction, it reads the notification count from
 * the shared NotificationInfoViewModel, builds one result line, opens the result screen and
 * records usage of NOTIFY_CLEAN. Fragments call setDarkTheme to switch the title styling.
 */
package com.meta.onekeyboost.function.clean.notification

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.viewbinding.ViewBindings

import app.binding.FrameTitleBinding
import app.usage.FunctionUsageRecord

import com.meta.onekeyboost.function.base.BaseTaskActivity
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.clean.notification.viewmodel.NotificationInfoViewModel
import com.meta.onekeyboost.function.result.FunctionResultBean
import com.meta.onekeyboost.function.result.StoResultAct
import com.optimize.clean.onekeyboost.R

class StoNotificationCleanAct: BaseTaskActivity() {
    companion object {
    }

    /**
     * Activity-scoped, so the fragments reach this same instance through activityViewModels.
     */
    private val viewModel by viewModels<NotificationInfoViewModel>()

    // 手动绑定布局，缺少必需的子视图时抛出异常
    val binding by lazy {
        // id always holds the view being checked, so the exception names the first one missing.
        // For example, if fit exists but fragment_container does not, the message names
        // fragment_container.
        val view = layoutInflater.inflate(R.layout.activity_notification_clean, null, false)
        var id = R.id.fit
        val fit = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fit)
        if (fit != null) {
            id = R.id.fragment_container
            if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_container) != null) {
                id = R.id.tv_back
                val tvBack = ViewBindings.findChildViewById<TextView>(view, R.id.tv_back)
                if (tvBack != null) {
                    // Only fit and tv_back go into the binding; fragment_container is checked for
                    // presence only.
                    return@lazy FrameTitleBinding(view as ConstraintLayout, fit, tvBack)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            // The layout extends under the status bar, which is made transparent, so content draws
            // behind it.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
        }
        // This first access of binding runs the inflation and the view checks above.
        setContentView(binding.rootView)
        binding.titleText.setOnClickListener { onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so coming back after granting listener access swaps the guide
        // fragment for the details one. allowStateLoss keeps the commit from throwing if state was
        // already saved. A page already showing (details, or the clean in progress) is kept.
        val current = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (NotificationListenerChecker.isListenerEnabled(this)) {
            if (current is StoNotificationDetailsFragment || current is StoNotificationCleanFragment) return
            supportFragmentManager.commit(allowStateLoss = true) {
                setReorderingAllowed(true)
                replace<StoNotificationDetailsFragment>(R.id.fragment_container)
            }
        } else if (current !is StoNotificationGuideFragment) {
            supportFragmentManager.commit(allowStateLoss = true) {
                setReorderingAllowed(true)
                replace<StoNotificationGuideFragment>(R.id.fragment_container)
            }
        }
    }

    override fun getAutoJumpFunction(): Function {
        return Function.NOTIFY_CLEAN
    }

    override fun finishWithFunction(type: Function) {
        // For example, a count of 5 gives size "5", which is formatted into
        // result_notification_clean_tip and becomes the only result line, flagged true.
        val count = viewModel.notificationCount()
        val function = Function.NOTIFY_CLEAN
        val size = count.toString()
        val results = mutableListOf<FunctionResultBean>()
        resources.getString(R.string.result_notification_clean_tip, size).apply {
            results.add(FunctionResultBean(true, this))
        }
        // fromRecommend is read from the base activity and passed along to the result screen.
        StoResultAct.Launcher.startResult(this, function, desArray = ArrayList(results), fromRecommend = fromRecommend)
        FunctionUsageRecord.recordOnce(function)
    }

    fun setDarkTheme(dark: Boolean) {
        // true gives color_333 text with a black back arrow; false gives white text with ic_back.
        // Both set the drawable on the left side.
        if (dark) {
            binding.titleText.setTextColor(ContextCompat.getColor(this, R.color.color_333))
            val drawable = getDrawable(R.drawable.btn_navbar_back_black)
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        } else {
            binding.titleText.setTextColor(ContextCompat.getColor(this, R.color.white))
            val drawable = getDrawable(R.drawable.ic_back)
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
    }
}
