/*
 * Shows the TikTok screen used while cleaning is in progress. It inflates fragment_tit_tok_clean
 * into a FrameBaseBinding through the shared binding base class. Once the view exists, it reports
 * to the host activity that the processing page is shown.
 */
package com.meta.onekeyboost.function.clean.tiktok

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.FrameBaseBinding
import com.meta.onekeyboost.function.base.BaseTaskActivity
import com.optimize.clean.onekeyboost.R

class TikTokCleanFragment : BindingFragment<FrameBaseBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FrameBaseBinding {
        return DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_tit_tok_clean,
            container,
            false,
            DataBindingUtil.getDefaultComponent()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tracking only happens under a BaseTaskActivity host; any other host skips it without
        // error.
        if (activity != null && activity is BaseTaskActivity) {
            (activity as BaseTaskActivity).trackProcessingPageShow()
        }
    }
}
