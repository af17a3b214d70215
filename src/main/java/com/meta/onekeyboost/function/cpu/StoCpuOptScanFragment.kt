/*
 * Shows the scan view for the CPU cooling task and starts cleaning when the user taps clean. It
 * shares CpuCleanViewModel with the host activity through activityViewModels, so posting true to
 * cpuNeedCleanFlow here reaches the observer that StoCpuOptActivity registered.
 */
package com.meta.onekeyboost.function.cpu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import com.meta.onekeyboost.function.base.BaseFragment
import com.meta.onekeyboost.function.base.BaseTaskActivity
import com.meta.onekeyboost.function.opt.OptScanView
import com.optimize.clean.onekeyboost.R
import app.binding.ScanViewBinding

class StoCpuOptScanFragment : BaseFragment() {
    /**
     * Built on first access, which is onCreateView; it is inflated with no parent, and a missing
     * scan_view throws at that point.
     */
    val binding by lazy {
        val root = layoutInflater.inflate(R.layout.fragment_cpu_cool_scan, null, false)
        val scanView = ViewBindings.findChildViewById<OptScanView>(root, R.id.scan_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.scan_view)
            )
        ScanViewBinding(root as ConstraintLayout, scanView)
    }
    private val viewModel by activityViewModels<CpuCleanViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping clean tracks the click on the host if it is a BaseTaskActivity, then posts true
        // to start cleaning; the post happens even when the host is another type.
        binding.scanView.setOnCleanClickListener {
            (activity as? BaseTaskActivity)?.trackScanResultClick()
            viewModel.cpuNeedCleanFlow.postValue(true)
        }
        (activity as? BaseTaskActivity)?.run {
            binding.scanView.startScan(getAutoJumpFunction(), this.fromRecall, this.fromRecommend)
        }
    }
}
