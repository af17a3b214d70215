/*
 * Shows the TikTok scanning screen by inflating fragment_tik_tok_scan into a LottieBaseBinding. It
 * adds no behavior of its own and relies on the base class for view creation and the shared view
 * model.
 */
package com.meta.onekeyboost.function.clean.tiktok

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.LottieBaseBinding
import com.optimize.clean.onekeyboost.R

internal class TikTokScanFragment : BindingFragment<LottieBaseBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): LottieBaseBinding {
        return DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_tik_tok_scan,
            container,
            false,
            DataBindingUtil.getDefaultComponent()
        )
    }
}
