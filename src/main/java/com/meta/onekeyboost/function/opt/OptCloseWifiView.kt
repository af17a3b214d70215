/*
 * A frame view that tries to switch Wi-Fi off and reports the outcome. Its constructor inflates
 * the layout and binds the animation and text views, and fails at once if either is missing.
 * disableWifi does the work: it sets disableState, plays the animation, shows the matching text
 * and schedules onFinishListener after two to three seconds. getResultBean only reads
 * disableState, so it reports failure if it is called before disableWifi.
 */
package com.meta.onekeyboost.function.opt

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.viewbinding.ViewBindings

import com.airbnb.lottie.LottieAnimationView
import com.meta.onekeyboost.function.result.FunctionResultBean
import com.optimize.clean.onekeyboost.R

import databinding.LayoutOptCloseWifiBinding

import kotlin.random.Random

class OptCloseWifiView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val mBinding: LayoutOptCloseWifiBinding

    private var disableState = false

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_opt_close_wifi, this, false)
        addView(view)
        // Bind the child views of the inflated layout, reporting the first one that is missing
        var missingId = R.id.lottie
        var binding: LayoutOptCloseWifiBinding? = null
        val lottie = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie)
        if (lottie != null) {
            missingId = R.id.tv_des
            val tvDes = ViewBindings.findChildViewById<TextView>(view, R.id.tv_des)
            if (tvDes != null) {
                binding = LayoutOptCloseWifiBinding(view as LinearLayout, lottie, tvDes)
            }
        }
        // Throws with the first absent ID; for example, if lottie is found but tv_des is not, the
        // message names tv_des.
        mBinding = binding
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun getResultBean(): FunctionResultBean {
        return if (disableState) {
            FunctionResultBean(true, resources.getString(R.string.opt_result_wifi_success))
        } else {
            FunctionResultBean(false, resources.getString(R.string.opt_result_wifi_fail))
        }
    }

    fun disableWifi() {
        // Wi-Fi is switched off only below Android Q (API 29), which counts as success; on Q and
        // later nothing is changed and disableState becomes false.
        disableState = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled = false
            true
        } else {
            false
        }

        mBinding.lottie.playAnimation()
        if (disableState) {
            mBinding.tvDes.setText(R.string.opt_close_wifi_cpu_des_success)
        } else {
            mBinding.tvDes.setText(R.string.opt_close_wifi_des_fail)
        }
        // Waits a random delay in the closed range 2000..3000 ms (for example 2437) and then fires
        // the listener; if it is still null at that point, nothing happens.
        postDelayed({ onFinishListener?.invoke() }, LongRange(2000L, 3000L).random(Random.Default))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the Lottie animation so it does not keep running after the view leaves the window.
        mBinding.lottie.cancelAnimation()
    }

    fun setDes(@StringRes res: Int) {
        mBinding.tvDes.setText(res)
    }

    /**
     * Read when the delayed callback runs, so it may be set after disableWifi as long as that
     * happens before the delay ends.
     */
    var onFinishListener: (() -> Unit)? = null
}
