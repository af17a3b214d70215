/*
 * Runs the scan screen for the memory speed feature. It binds a single OptScanView and uses the
 * activity's SpeedViewModel. When the view is created, the scan starts with the host activity's
 * auto-jump function and its recall and recommend flags. Tapping clean posts cleaning = true, the
 * same signal the activity posts itself when it skips this screen.
 */
package com.meta.onekeyboost.function.speed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.binding.ScanViewBinding
import com.meta.onekeyboost.function.base.BaseFragment
import com.meta.onekeyboost.function.base.BaseTaskActivity
import com.meta.onekeyboost.function.opt.OptScanView
import com.optimize.clean.onekeyboost.R

class StoMemorySpeedScanFragment : BaseFragment() {

    private val binding: ScanViewBinding by lazy {
        // Only scan_view is required; a missing scan_view throws with its resource name.
        val view = layoutInflater.inflate(R.layout.fragment_memory_speed_scan, null, false)
        val scanView = ViewBindings.findChildViewById<OptScanView>(view, R.id.scan_view)
        if (scanView == null) {
            val resourceName = view.resources.getResourceName(R.id.scan_view)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        ScanViewBinding(view as ConstraintLayout, scanView)
    }

    /**
     * activityViewModels shares the activity's SpeedViewModel, so the post below reaches the
     * observers registered in the activity's onCreate.
     */
    private val viewModel by activityViewModels<SpeedViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click first records the tap on the scan result, then starts cleaning.
        binding.scanView.setOnCleanClickListener {
            (activity as? BaseTaskActivity)?.trackScanResultClick()
            viewModel.cleaningLiveData.postValue(true)
        }

        (activity as? BaseTaskActivity)?.let {
            binding.scanView.startScan(it.getAutoJumpFunction(), it.fromRecall, it.fromRecommend)
        }
    }

}
