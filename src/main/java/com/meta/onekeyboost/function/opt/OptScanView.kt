/*
 * A ConstraintLayout that inflates layout_opt_scan into itself and keeps its views in Binding.
 * startScan resets to page1, sets the title and button text for the function, plays the Lottie
 * animation and posts a ScanResultPageRunnable after a random delay. The optimize button's clicks
 * go through DispatchingClickListener with code 9. onButtonClick holds the callback given to
 * setOnCleanClickListener. Detaching the view cancels the animation.
 */
package com.meta.onekeyboost.function.opt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.click.DispatchingClickListener
import com.airbnb.lottie.LottieAnimationView
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.util.AppShutdownHelper
import com.optimize.clean.onekeyboost.R

/**
 * The scan page shown before a task: page1 (animation) while scanning, then page2 with what was
 * found and the clean button, which runs [onButtonClick].
 */
class OptScanView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    class Binding(@JvmField val page1: Group, @JvmField val page2: Group, @JvmField val lottie: LottieAnimationView,
                  @JvmField val tvTitle: TextView, @JvmField val tvOptimize: TextView)

    @JvmField
    val mBinding: Binding

    @JvmField
    var onButtonClick: (() -> Unit)? = null

    init {
        // With attachToRoot set, the layout's views become children of this view, so the
        // findViewById calls below find them. A missing id crashes construction through !!.
        LayoutInflater.from(context).inflate(R.layout.layout_opt_scan, this, true)
        // Binding is filled once here and never replaced.
        mBinding = Binding(findViewById<Group>(R.id.page1)!!, findViewById<Group>(R.id.page2)!!, findViewById<LottieAnimationView>(R.id.la_anim_view)!!,
            findViewById<TextView>(R.id.tv_title)!!, findViewById<TextView>(R.id.tv_optimize)!!)
        mBinding.tvOptimize.setOnClickListener(DispatchingClickListener(this, 9))
    }

    fun setOnCleanClickListener(listener: () -> Unit) {
        onButtonClick = listener
    }

    /** Scans for 2-3 s, then ScanResultPageRunnable turns to page2. */
    fun startScan(function: Function, fromRecall: Boolean, fromRecommend: Boolean) {
        mBinding.page1.visibility = VISIBLE
        mBinding.page2.visibility = GONE
        // The memory title embeds the total from AppShutdownHelper.getTotalAppSize as text. Any
        // function other than memory or CPU gets the power-saver texts.
        mBinding.tvTitle.text = when (function) {
            Function.MEMORY_SPEED -> resources.getString(R.string.depth_ram_booster_title, "${AppShutdownHelper.getTotalAppSize(context)}")
            Function.CPU_COOL -> resources.getString(R.string.depth_cpu_cooler_title)
            else -> resources.getString(R.string.depth_power_saver_title)
        }
        mBinding.tvOptimize.setText(when (function) {
            Function.MEMORY_SPEED -> R.string.result_btn_boost
            Function.CPU_COOL -> R.string.result_btn_cool
            else -> R.string.exit_dialog_phone_battery_saver_btn
        })
        mBinding.lottie.playAnimation()
        // The delay is drawn uniformly from 2000 to 3000 ms inclusive, for example 2417. Each
        // startScan call posts its own runnable.
        postDelayed(ScanResultPageRunnable(this, function, fromRecall, fromRecommend), (2000L..3000L).random())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the Lottie playback once the view leaves the window.
        mBinding.lottie.cancelAnimation()
    }
}
