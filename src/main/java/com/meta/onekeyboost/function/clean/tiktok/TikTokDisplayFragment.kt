/*
 * Lists scanned TikTok videos so the user can pick some and clean them. onViewCreated puts the
 * adapter on the list, hands it the select-all icon and the clean button, attaches click
 * listeners, and observes the shared view model's resultLiveData. startCleaning then passes the
 * adapter's selected items to the view model's executeClean. The view model comes from the base
 * class's onCreateView.
 */
package com.meta.onekeyboost.function.clean.tiktok

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.ListContainerBinding
import app.click.SettingsClickListener
import com.meta.onekeyboost.function.antivirus.AntiVirusClickListener
import com.meta.onekeyboost.function.base.BaseTaskActivity
import com.optimize.clean.onekeyboost.R

class TikTokDisplayFragment : BindingFragment<ListContainerBinding>() {

    @JvmField
    val adapter = TikTokVideoAdapter()
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ListContainerBinding {
        return DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_tit_tok_display,
            container,
            false,
            DataBindingUtil.getDefaultComponent()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns before any wiring if the fragment is detached.
        val context = context ?: return
        binding!!.rvList.adapter = adapter
        val lifecycle = viewLifecycleOwner.lifecycle

        val ivSelected = binding!!.ivSelected
        val tvClean = binding!!.tvClean
        // True only when enabledLiveData holds true; a null or false value passes false to the
        // adapter.
        val selectionLocked = viewModel!!.enabledLiveData.value == true
        adapter.init(context, lifecycle, ivSelected, tvClean, selectionLocked)
        binding!!.tvClean.setOnClickListener(SettingsClickListener(this, 2))
        binding!!.llContainer.setOnClickListener(AntiVirusClickListener(this, 2))

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, even while
        // the fragment lives on.
        viewModel!!.resultLiveData.observe(viewLifecycleOwner, TikTokObserver(this, 0))
        (activity as? BaseTaskActivity)?.trackScanResultPageShow()
    }

    companion object {

        @JvmStatic
        fun startCleaning(fragment: TikTokDisplayFragment) {
            (fragment.activity as? BaseTaskActivity)?.trackScanResultClick()
            // Throws if onCreateView found no FragmentActivity to scope the view model to.
            val viewModel = fragment.viewModel!!
            val selectedItems = fragment.adapter.selectedItems
            viewModel.executeClean(selectedItems, 3000L)
        }
    }
}
