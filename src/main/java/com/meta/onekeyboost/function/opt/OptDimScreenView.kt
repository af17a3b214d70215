/*
 * A frame view that lowers screen brightness when the app may write system settings, and asks the
 * user for that access only while a stored flag is unset. requestPermission plays the animation
 * and then either dims straight away or opens the write-settings screen through the held activity
 * or fragment. applyDimming checks the access, caps brightness, shows the granted or denied text
 * and schedules onFinishListener after two to three seconds. permissionGranted, which only
 * applyDimming sets, is what getResultBean reports. Nothing here handles the settings screen's
 * result, so after that screen closes, finishing depends on the host calling applyDimming.
 */
package com.meta.onekeyboost.function.opt

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings

import com.airbnb.lottie.LottieAnimationView
import com.meta.onekeyboost.function.result.FunctionResultBean
import com.optimize.clean.onekeyboost.R
import com.simplemobiletools.commons.extensions.ViewKt

import databinding.LayoutOptDimScreenBinding

import java.lang.ref.WeakReference

import kotlin.random.Random

import storage.KeyValueStore

class OptDimScreenView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val mBinding: LayoutOptDimScreenBinding
    /**
     * Held weakly so this view does not keep its host alive; these references are used only to
     * launch the settings screen.
     */
    var activityRef: WeakReference<FragmentActivity>? = null
    var fragmentRef: WeakReference<Fragment>? = null

    private var permissionGranted = false

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_opt_dim_screen, this, false)
        addView(view)
        // Bind the child views of the inflated layout, reporting the first one that is missing
        var missingId = R.id.ll_no_permission
        var binding: LayoutOptDimScreenBinding? = null
        val llNoPermission = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_no_permission)
        if (llNoPermission != null) {
            missingId = R.id.lottie
            val lottie = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie)
            if (lottie != null) {
                missingId = R.id.tv_has_permission
                val tvHasPermission = ViewBindings.findChildViewById<TextView>(view, R.id.tv_has_permission)
                if (tvHasPermission != null) {
                    missingId = R.id.tv_no_permission
                    val tvNoPermission = ViewBindings.findChildViewById<TextView>(view, R.id.tv_no_permission)
                    if (tvNoPermission != null) {
                        binding = LayoutOptDimScreenBinding(
                            view as LinearLayout, llNoPermission, lottie, tvHasPermission, tvNoPermission
                        )
                    }
                }
            }
        }
        // Throws with the first absent ID, checked in the order ll_no_permission, lottie,
        // tv_has_permission, tv_no_permission.
        mBinding = binding
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Reports failure until applyDimming has run with write access.
     */
    fun getResultBean(): FunctionResultBean {
        return if (permissionGranted) {
            FunctionResultBean(true, resources.getString(R.string.opt_result_dim_screen_success))
        } else {
            FunctionResultBean(false, resources.getString(R.string.opt_dim_screen_des_no_permission))
        }
    }

    fun requestPermission() {
        mBinding.lottie.playAnimation()
        // Once the flag is stored, later calls skip the request and go straight to applyDimming,
        // which shows the denied text if access is still missing.
        if (KeyValueStore.getBoolean("key_opt_is_request_permission", false)) {
            applyDimming()
            return
        }

        var needRequest = false
        // Below Android M, needRequest stays false and dimming runs at once; a failing canWrite
        // call counts as not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val success = try {
                Settings.System.canWrite(context)
            } catch (e: Exception) {
                false
            }
            if (!success) {
                needRequest = true
            }
        }

        if (!needRequest) {
            applyDimming()
            return
        }

        // Fallback used when no host is available or the launch throws; it dims with whatever
        // access exists, so the flow still finishes.
        val failBack = {
            applyDimming()
        }
        try {
            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                .apply { data = (Uri.parse("package:${context.packageName}")) }
            // The activity takes precedence over the fragment; a host that has been
            // garbage-collected reads as null and is skipped.
            val activity = activityRef?.get()
            if (activity != null) {
                activity.startActivityForResult(intent, REQUEST_PERMISSION)
            } else {
                val fragment = fragmentRef?.get()
                if (fragment != null) {
                    fragment.startActivityForResult(intent, REQUEST_PERMISSION)
                } else {
                    failBack()
                }
            }
        } catch (e: Exception) {
            failBack()
        }
        // Stored after every attempt, including the fallback paths, so the settings screen is
        // opened at most once while the flag stays true.
        KeyValueStore.putBoolean("key_opt_is_request_permission", true)
    }


    fun applyDimming() {
        // Below Android M, access counts as granted without checking.
        val granted = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            true
        } else {
            try {
                Settings.System.canWrite(context)
            } catch (e: Exception) {
                false
            }
        }
        if (granted) {
            permissionGranted = true
            val contentResolver = context.contentResolver
            // Lower the brightness to 51 when it is above that
            val increaseLum = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, 10) % 256 > 51
            if (increaseLum) {
                try {
                    Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, 51)
                } catch (e: Exception) {
                    // A failed write is only logged, and permissionGranted has already been set to
                    // true.
                    e.printStackTrace()
                }
            }
            ViewKt.beVisible(mBinding.tvHasPermission)
        } else {
            ViewKt.beVisible(mBinding.llNoPermission)
        }
        // The listener fires after a random 2000..3000 ms whether or not access was granted.
        postDelayed({ onFinishListener?.invoke() }, LongRange(2000L, 3000L).random(Random.Default))
    }

    /**
     * Puts the same text on both the granted and denied labels, whichever one ends up visible.
     */
    fun setDes(@StringRes res: Int) {
        mBinding.tvHasPermission.setText(res)
        mBinding.tvNoPermission.setText(res)
    }

    var onFinishListener: (() -> Unit)? = null


    companion object {
        /**
         * Request code passed to startActivityForResult for the write-settings screen; the host
         * can match it when that screen returns.
         */
        const val REQUEST_PERMISSION = 151
    }

}
