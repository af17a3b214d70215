/*
 * Starts the WhatsApp clean as soon as its view is created. It records a usage entry with the
 * shared total size, calls cleanWhatsAppFiles on the activity-scoped view model, and then reports
 * the processing page as shown.
 */
package com.meta.onekeyboost.function.clean.whatsapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding.FragmentWhatsAppCleanBinding
import com.meta.onekeyboost.function.base.BaseFragment
import com.meta.onekeyboost.function.base.BaseTaskActivity
import com.meta.onekeyboost.function.base.Function
import app.usage.FunctionUsageRecord

internal class StoWhatsAppCleanFragment : BaseFragment() {

    /**
     * Inflated lazily from the fragment's own layoutInflater and kept for the fragment's life, so
     * onCreateView ignores the inflater and container it receives.
     */
    private val binding by lazy { FragmentWhatsAppCleanBinding.inflate(layoutInflater) }
    private val viewModel by activityViewModels<StoWhatsAppCleanViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recorded before cleaning starts, so it logs whatever totalSizeLiveData holds at this
        // moment, or 0 when unset.
        FunctionUsageRecord.instance.recordUsage(
            Function.WHAT_APPS_CLEAN,
            viewModel.totalSizeLiveData.value ?: 0L
        )

        viewModel.cleanWhatsAppFiles()
        (activity as? BaseTaskActivity)?.trackProcessingPageShow()
    }
}
