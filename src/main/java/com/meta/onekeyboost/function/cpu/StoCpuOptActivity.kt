/*
 * Runs the CPU cooling task screen: it builds a toolbar layout by hand, hooks observers to the
 * shared CpuCleanViewModel, and then either shows a scan fragment first or starts cleaning at
 * once. Cleaning is started by posting true to cpuNeedCleanFlow, either here or from
 * StoCpuOptScanFragment, which gets the same view model through the activity. finishWithFunction
 * records one use and passes the view model's results to the result screen.
 */
package com.meta.onekeyboost.function.cpu

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.viewbinding.ViewBindings
import app.click.DispatchingClickListener
import com.meta.onekeyboost.function.base.BaseTaskActivity
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.clean.tiktok.TikTokObserver
import com.meta.onekeyboost.function.result.StoResultAct
import com.meta.onekeyboost.function.util.NotificationHelper
import com.optimize.clean.onekeyboost.R
import app.binding.BackTitleBinding
import app.binding.ToolbarContainerBinding
import app.usage.FunctionUsageRecord

class StoCpuOptActivity : BaseTaskActivity() {
    lateinit var binding: ToolbarContainerBinding

    val viewModel by viewModels<CpuCleanViewModel>()

    override fun getAutoJumpFunction() = Function.CPU_COOL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When launched with the key_from_always_notification extra, the CPU_COOL notification
        // time is recorded and the notification is shown before any layout work.
        if (intent.getBooleanExtra("key_from_always_notification", false)) {
            NotificationHelper.instance.recordNotificationTime(Function.CPU_COOL)
            NotificationHelper.instance.showNotification(this)
        }
        // Inflate the layout and bind its required views, failing on the first one missing
        binding = run {
            val root = layoutInflater.inflate(R.layout.activity_cpu_cool, null, false)
            // missingId starts as the container ID, so the throw reports it if the first lookup
            // fails; each later branch overwrites it with the view that was not found, e.g.
            // container and status bar present but title absent gives R.id.title.
            var missingId = R.id.fragment_container
            if (ViewBindings.findChildViewById<FragmentContainerView>(root, R.id.fragment_container) != null) {
                val statusBar = ViewBindings.findChildViewById<FrameLayout>(root, R.id.status_bar)
                if (statusBar != null) {
                    val titleView = ViewBindings.findChildViewById<View>(root, R.id.title)
                    if (titleView != null) {
                        return@run ToolbarContainerBinding(
                            root as ConstraintLayout,
                            statusBar,
                            BackTitleBinding.bind(titleView),
                        )
                    }
                    missingId = R.id.title
                } else {
                    missingId = R.id.status_bar
                }
            }
            // Reached only when a lookup failed, since the success path returns from run; the
            // message names the resource held in missingId.
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }
        // Lets the layout extend under a transparent status bar; this is skipped when window is
        // null.
        window?.let {
            it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            it.statusBarColor = Color.TRANSPARENT
        }
        setContentView(binding.root)
        binding.toolbarView.titleText.setText(R.string.cpu_cool_title)
        binding.toolbarView.backView.setOnClickListener(DispatchingClickListener(this, 2))

        // Both observers are registered with this activity as lifecycle owner, before either
        // branch below posts to cpuNeedCleanFlow.
        viewModel.cpuNeedCleanFlow.observe(this, TikTokObserver(this, 2))
        viewModel.finished.observe(this, CpuCoolObserver(this, 0))

        // The scan fragment is shown only when the screen was opened from a recommendation and the
        // scan page is enabled; in every other case cleaning starts right away.
        if (fromRecommend && isScanPageEnabled()) {
            // allowStateLoss keeps the commit from throwing if the activity state has already been
            // saved.
            supportFragmentManager.commit(allowStateLoss = true) {
                setReorderingAllowed(true)
                replace<StoCpuOptScanFragment>(R.id.fragment_container)
            }
        } else {
            viewModel.cpuNeedCleanFlow.postValue(true)
        }
    }

    override fun finishWithFunction(type: Function) {
        // Counts one use of this function, then opens the result screen with the rows of the steps.
        FunctionUsageRecord.instance.recordUsage(type, 1L)
        StoResultAct.Launcher.startResult(
            this,
            type,
            false,
            desArray = viewModel.results,
            fromRecall = fromRecall,
            fromRecommend = fromRecommend,
        )
    }

    companion object
}
