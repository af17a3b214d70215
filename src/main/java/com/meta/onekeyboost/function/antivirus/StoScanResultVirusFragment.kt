/*
 * Shows the scan results held in the activity-scoped VirusResultData: the virus list, a count
 * headline and an action view wired to VirusCleanClickListener. Because the ViewModel comes from
 * activityViewModels, it reads the same virusBeans that the host activity passes to the result
 * screen when hosted by StoAntiVirusActivity. The binding is built lazily when onCreateView first
 * reads rootView. onViewCreated then fills the adapter, sets the count text and reports the page
 * show when the host is a BaseTaskActivity.
 */
package com.meta.onekeyboost.function.antivirus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.FragmentScanResultVirusBinding
import com.meta.onekeyboost.function.base.BaseFragment
import com.meta.onekeyboost.function.base.BaseTaskActivity
import com.optimize.clean.onekeyboost.R

/**
 * Fragment that displays the list of detected viruses.
 * Reads virus data from the shared VirusResultData ViewModel.
 */
class StoScanResultVirusFragment : BaseFragment() {

    private val viewModel: VirusResultData by activityViewModels()

    /**
     * Lookups run in the order bottom_content, detected_count, divider, tv_action_but, virus_rv,
     * and missingId moves ahead of each one. The thrown message therefore names the first absent
     * id; for example, a missing divider reports divider even if later views are also absent.
     */
    private val binding: FragmentScanResultVirusBinding by lazy {
        val view = layoutInflater.inflate(R.layout.fragment_scan_result_virus, null, false)
        // Tracks the id reported when a required child view is missing
        var missingId = R.id.bottom_content
        // bottom_content must exist for the binding to be built, but it is not passed into
        // FragmentScanResultVirusBinding.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottom_content) != null) {
            missingId = R.id.detected_count
            val detectedCount = ViewBindings.findChildViewById<TextView>(view, R.id.detected_count)
            if (detectedCount != null) {
                missingId = R.id.divider
                val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                if (divider != null) {
                    missingId = R.id.tv_action_but
                    val actionButton = ViewBindings.findChildViewById<TextView>(view, R.id.tv_action_but)
                    if (actionButton != null) {
                        missingId = R.id.virus_rv
                        val virusList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.virus_rv)
                        if (virusList != null) {
                            return@lazy FragmentScanResultVirusBinding(
                                view as ConstraintLayout, detectedCount, divider, actionButton, virusList
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = binding.rootView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is attached before setData and is given the ViewModel's own virusBeans list,
        // so an empty list leaves a count of 0 for the title below.
        val adapter = VirusResultAdapter(1)
        val dataList = viewModel.virusBeans
        binding.listView.adapter = adapter
        adapter.setData(dataList)
        binding.subtitleText.setOnClickListener(VirusCleanClickListener(this, 0))
        // The list size is formatted into virus_threats_detected; for example, three beans give
        // that string with 3 filled in.
        binding.titleText.text = getString(R.string.virus_threats_detected, viewModel.virusBeans.size)
        // The is check guards the cast, so tracking is skipped when the fragment is detached or
        // the host is some other activity.
        if (activity is BaseTaskActivity) {
            (activity as BaseTaskActivity?)?.trackScanResultPageShow()
        }
    }
}
