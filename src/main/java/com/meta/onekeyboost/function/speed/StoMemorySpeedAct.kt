/*
 * Hosts the memory speed feature and coordinates two fragments through one activity-scoped
 * SpeedViewModel. In onCreate the activity draws full screen and registers observers on the
 * model's cleaning, scanning and scan-done LiveData. It then either shows the scan fragment, when
 * launched from a recommendation with the scan page enabled, or posts cleaning = true directly.
 * onScanResult swaps in the clean fragment and starts the app-list scan. When scanDone becomes
 * true, checkAndFinish runs, and finishWithFunction opens the result screen and records the usage.
 */
package com.meta.onekeyboost.function.speed

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBindings
import app.binding.TwoFrameBinding
import app.usage.FunctionUsageRecord
import com.meta.onekeyboost.function.base.BaseTaskActivity
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.clean.garbage.DialogObserver
import com.meta.onekeyboost.function.main.MainObserver
import com.meta.onekeyboost.function.result.StoResultAct
import com.optimize.clean.onekeyboost.R

class StoMemorySpeedAct: BaseTaskActivity() {

    /**
     * LAUNCHER exposes this companion object as a static field, so Java code can reach start and
     * onScanResult through it.
     */
    companion object Launcher {
        @JvmField val LAUNCHER: Launcher = this

        fun start(context: Context, fromRecommend: Boolean) {
            // The flag is stored under the key_is_from_recommend extra; start adds no other
            // extras.
            context.startActivity(Intent(context, StoMemorySpeedAct::class.java)
                .putExtra("key_is_from_recommend", fromRecommend))
        }

        @JvmStatic
        fun onScanResult(activity: StoMemorySpeedAct, success: Boolean) {
            // A failed scan does nothing here, so the current fragment stays on screen.
            if (success) {
                // allowStateLoss lets the commit run even after the activity has saved its state,
                // but the replacement may then be missing after a restore.
                activity.supportFragmentManager.commit(allowStateLoss = true) {
                    setReorderingAllowed(true)
                    // Replace whatever is in the fragment_container view with this fragment
                    replace(R.id.fragment_container, StoMemorySpeedClean1Fragment::class.java, null)
                }
                val speedViewModel = activity.viewModel
                val packageManager = activity.packageManager
                // The app-list scan runs on the same model that the activity observes, so its
                // results end up in viewModel.resultList.
                speedViewModel.scanAppList(packageManager)
            }
        }
    }

    // Inflates the layout and fails with the id of the first required view that is missing
    private val binding: TwoFrameBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_memory_speed, null, false)
        // missingId is moved forward before each lookup, so it names the view that failed; for
        // example, if fit is absent the chain stops with missingId = R.id.fit. tv_back is checked
        // but not stored, and onCreate looks it up again.
        var missingId = R.id.ad_banner
        val adBanner = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_banner)
        if (adBanner != null) {
            missingId = R.id.fit
            val fit = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fit)
            if (fit != null) {
                missingId = R.id.fragment_container
                if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_container) != null) {
                    missingId = R.id.tv_back
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_back) != null) {
                        return@lazy TwoFrameBinding(view as ConstraintLayout, adBanner, fit)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * This model is scoped to the activity, so the fragments' activityViewModels calls return this
     * same instance.
     */
    private val viewModel by viewModels<SpeedViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout-fullscreen flag lets content draw under the status bar, which the next line
        // makes transparent.
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window?.statusBarColor = Color.TRANSPARENT
        // Reading binding here inflates the layout; it must run before the tv_back lookup below,
        // which searches the content view.
        setContentView(binding.rootView)
        viewModel.cleaningLiveData.observe(this, DialogObserver(this, 4))
        viewModel.scanningLiveData.observe(this, MainObserver(this, 3))
        viewModel.scanDoneLiveData.observe(this) { if (it) checkAndFinish() }
        findViewById<View>(R.id.tv_back)?.setOnClickListener { this.finish() }
        // For example, fromRecommend = true with the scan page enabled shows the scan fragment;
        // any other combination skips scanning.
        if (fromRecommend && isScanPageEnabled()) {
            supportFragmentManager.commit(allowStateLoss = true) {
                setReorderingAllowed(true)
                replace(R.id.fragment_container, StoMemorySpeedScanFragment::class.java, null)
            }
        } else {
            // postValue delivers on the main thread later, so the observer registered above
            // receives it once the activity is active.
            viewModel.cleaningLiveData.postValue(true)
        }
    }

    /**
     * The type argument is ignored; the result screen and the usage record always use
     * MEMORY_SPEED.
     */
    override fun finishWithFunction(type: Function) {
        val function = Function.MEMORY_SPEED
        StoResultAct.Launcher.startResult(this, function, desArray = viewModel.resultList,
            fromRecall = fromRecall, fromRecommend = fromRecommend)
        FunctionUsageRecord.recordOnce(function)
    }

    /**
     * The scan fragment passes this value to OptScanView.startScan.
     */
    override fun getAutoJumpFunction() = Function.MEMORY_SPEED
}
