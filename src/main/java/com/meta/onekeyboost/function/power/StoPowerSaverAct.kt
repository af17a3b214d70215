/*
 * An activity that runs the power-saver flow. It can first show a scan page, then shows a timed
 * scanning phase, then runs three steps one after another: shutting down apps, closing wifi and
 * dimming the screen. Each step starts when the previous step's onFinishListener fires, and the
 * dim-screen step ends the flow through checkAndFinish. showAndStart and hideAndStop pair a step's
 * content group with the animation of its status row. finishWithFunction records the usage,
 * collects one result per step and opens the result screen with them.
 */
package com.meta.onekeyboost.function.power

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import app.usage.FunctionUsageRecord

import com.airbnb.lottie.LottieAnimationView
import com.meta.onekeyboost.function.base.BaseTaskActivity
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.opt.OptCloseWifiView
import com.meta.onekeyboost.function.opt.OptDimScreenView
import com.meta.onekeyboost.function.opt.OptScanView
import com.meta.onekeyboost.function.opt.OptShutDownAppView
import com.meta.onekeyboost.function.opt.OptStatusView
import com.meta.onekeyboost.function.result.FunctionResultBean
import com.meta.onekeyboost.function.result.StoResultAct
import com.optimize.clean.onekeyboost.R
import com.simplemobiletools.commons.extensions.ViewKt

import app.binding.OptimizeScanBinding

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class StoPowerSaverAct : BaseTaskActivity() {

    /**
     * Inflated lazily on first use in setContentView. A missing child id throws with the resource
     * name of that id.
     */
    val binding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_power_saver, null, false)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val clScan = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_scan)
            ?: throw missingView(R.id.cl_scan)
        val fit = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fit)
            ?: throw missingView(R.id.fit)
        val header = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.header)
            ?: throw missingView(R.id.header)
        val lottie = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie)
            ?: throw missingView(R.id.lottie)
        val scanView = ViewBindings.findChildViewById<OptScanView>(view, R.id.scan_view)
            ?: throw missingView(R.id.scan_view)
        val topCloseWifi = ViewBindings.findChildViewById<OptStatusView>(view, R.id.top_close_wifi)
            ?: throw missingView(R.id.top_close_wifi)
        val topDimScreen = ViewBindings.findChildViewById<OptStatusView>(view, R.id.top_dim_screen)
            ?: throw missingView(R.id.top_dim_screen)
        val topScan = ViewBindings.findChildViewById<OptStatusView>(view, R.id.top_scan)
            ?: throw missingView(R.id.top_scan)
        val topShutDownApp = ViewBindings.findChildViewById<OptStatusView>(view, R.id.top_shut_down_app)
            ?: throw missingView(R.id.top_shut_down_app)
        val tvBack = ViewBindings.findChildViewById<TextView>(view, R.id.tv_back)
            ?: throw missingView(R.id.tv_back)
        val viewCloseWifi = ViewBindings.findChildViewById<OptCloseWifiView>(view, R.id.view_close_wifi)
            ?: throw missingView(R.id.view_close_wifi)
        val viewDimScreen = ViewBindings.findChildViewById<OptDimScreenView>(view, R.id.view_dim_screen)
            ?: throw missingView(R.id.view_dim_screen)
        val viewShutDown = ViewBindings.findChildViewById<OptShutDownAppView>(view, R.id.view_shut_down)
            ?: throw missingView(R.id.view_shut_down)

        OptimizeScanBinding(
            view as ConstraintLayout, clScan, fit, header, lottie, scanView,
            topCloseWifi, topDimScreen, topScan, topShutDownApp, tvBack,
            viewCloseWifi, viewDimScreen, viewShutDown
        )
    }

    override fun getAutoJumpFunction() = Function.POWER_SAVING

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This lets the layout draw under the status bar and makes the status bar transparent.
        getWindow()?.let {
            it.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            it.statusBarColor = Color.TRANSPARENT
        }

        setContentView(binding.rootLayout)

        binding.titleText.setOnClickListener {
            onBackPressed()
        }

        // After the scan page's clean button is pressed, the processing views replace the scan
        // page and the same task starts as on the direct path below.
        binding.scanView.setOnCleanClickListener {
            trackScanResultClick()

            ViewKt.beVisible(binding.header)
            ViewKt.beVisible(binding.clScan)
            ViewKt.beGone(binding.scanView)

            startTask()
        }

        binding.viewCloseWifi.setDes(R.string.opt_close_wifi_power_saver_des_success)
        binding.viewDimScreen.setDes(R.string.opt_dim_screen_des_power_saver_has_permission)

        // The step chain runs shut-down, then close-wifi, then dim-screen. Each listener hides the
        // finished step, stops its status animation, and starts the next one.
        binding.viewShutDown.onFinishListener = {
            hideAndStop(binding.viewShutDown, binding.topShutDownApp)
            showAndStart(binding.viewCloseWifi, binding.topCloseWifi)
            binding.viewCloseWifi.disableWifi()
        }

        binding.viewCloseWifi.onFinishListener = {
            hideAndStop(binding.viewCloseWifi, binding.topCloseWifi)
            showAndStart(binding.viewDimScreen, binding.topDimScreen)
            binding.viewDimScreen.activityRef = WeakReference(this@StoPowerSaverAct)
            binding.viewDimScreen.requestPermission()
        }

        binding.viewDimScreen.onFinishListener = {
            checkAndFinish()
        }

        // The scan page appears only when the activity was opened from a recommendation and the
        // scan page is enabled. Otherwise the processing phase starts at once.
        if (fromRecommend && isScanPageEnabled()) {
            binding.scanView.startScan(Function.POWER_SAVING, fromRecall, fromRecommend)
        } else {
            ViewKt.beVisible(binding.header)
            ViewKt.beVisible(binding.clScan)
            ViewKt.beGone(binding.scanView)

            startTask()
        }
    }

    override fun finishWithFunction(type: Function) {
        FunctionUsageRecord.instance.recordUsage(type, 1)

        // The result list has a fixed order: a battery-success entry first, then the shut-down,
        // wifi and dim-screen results.
        val list = arrayListOf<FunctionResultBean>()

        list.add(
            FunctionResultBean(
                true,
                resources.getString(R.string.opt_result_battery_success)
            )
        )
        list.add(binding.viewShutDown.getResult())
        list.add(binding.viewCloseWifi.getResultBean())
        list.add(binding.viewDimScreen.getResultBean())

        StoResultAct.Launcher.startResult(
            this@StoPowerSaverAct,
            type,
            desArray = list,
            fromRecall = fromRecall,
            fromRecommend = fromRecommend
        )
    }

    private fun startTask() {
        trackProcessingPageShow()

        // The coroutine runs in lifecycleScope, so it is cancelled with the activity and the view
        // changes below do not run after destruction.
        lifecycleScope.launch(Dispatchers.Main) {
            showAndStart(binding.clScan, binding.topScan)
            // The scanning phase lasts a random whole number of milliseconds from 2000 to 3000
            // inclusive, for example 2473.
            delay((2000L..3000L).random())
            if (!isActive) {
                return@launch
            }
            ViewKt.beGone(binding.clScan)

            hideAndStop(binding.clScan, binding.topScan)

            binding.lottieView.cancelAnimation()

            showAndStart(binding.viewShutDown, binding.topShutDownApp)
            // This starts the first step. Its onFinishListener then drives the rest of the chain
            // set up in onCreate.
            binding.viewShutDown.scanAndShutDownAllAppInfo()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Dimming is applied for the dim-screen request whatever resultCode is. Other codes
            // are ignored here.
            OptDimScreenView.REQUEST_PERMISSION -> binding.viewDimScreen.applyDimming()
        }
    }

    /**
     * Shows a step's content and starts the spinner on its status row.
     */
    private fun showAndStart(
        group: ViewGroup,
        view: OptStatusView,
    ) {
        group.visibility = View.VISIBLE

        view.startAnimation()
    }

    private fun hideAndStop(
        group: ViewGroup,
        view: OptStatusView
    ) {
        group.visibility = View.GONE

        view.stopAnimation()
        // INVISIBLE rather than GONE keeps the spinner's space, so the status row layout does not
        // shift once a step is done.
        view.mBinding.ivAnim.visibility = View.INVISIBLE
    }

    companion object
}
