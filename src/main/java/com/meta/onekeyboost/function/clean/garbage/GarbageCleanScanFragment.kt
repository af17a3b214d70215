/*
 * Runs the garbage-scan screen: it inflates the scan layout by hand, binds five loading images and
 * a path text view, spins the images and starts a scan on a view model scoped to the host
 * activity. It hooks the fragment up to that model's scanResult and scanPath through
 * ScanResultObserver and ScanPathObserver, both tied to the view lifecycle. The scan starts 100 ms
 * after the view is created, once the observers are registered. The animations started in
 * onViewCreated are cleared in onDestroyView.
 */
package com.meta.onekeyboost.function.clean.garbage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.meta.onekeyboost.function.base.BaseFragment
import com.optimize.clean.onekeyboost.R
import kotlinx.coroutines.delay
import app.binding.ImageRowBinding

class GarbageCleanScanFragment : BaseFragment() {

    /**
     * Built once on first access, which happens in onCreateView. Every view from here on comes
     * from this one binding.
     */
    val binding: ImageRowBinding by lazy {
        // No parent is passed, so the layout's root params are not applied to a container here.
        val view = layoutInflater.inflate(R.layout.fragment_garbage_clean_scan, null, false)
        // Tracks the id of the view being looked up, reported if it is missing
        var missingId = R.id.iv_loading_1
        // Each required view is looked up in turn, and the nesting stops at the first one missing.
        // Before each lookup, missingId is set to that view's id.
        val loading1 = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_loading_1)
        if (loading1 != null) {
            missingId = R.id.iv_loading_2
            val loading2 = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_loading_2)
            if (loading2 != null) {
                missingId = R.id.iv_loading_3
                val loading3 = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_loading_3)
                if (loading3 != null) {
                    missingId = R.id.iv_loading_4
                    val loading4 = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_loading_4)
                    if (loading4 != null) {
                        missingId = R.id.iv_loading_5
                        val loading5 = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_loading_5)
                        if (loading5 != null) {
                            missingId = R.id.tv_scan_file
                            val scanFile = ViewBindings.findChildViewById<TextView>(view, R.id.tv_scan_file)
                            if (scanFile != null) {
                                // The cast requires the layout root to be a ConstraintLayout, or
                                // it throws ClassCastException.
                                return@lazy ImageRowBinding(
                                    view as ConstraintLayout,
                                    loading1,
                                    loading2,
                                    loading3,
                                    loading4,
                                    loading5,
                                    scanFile
                                )
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing view is named. For example, if iv_loading_3 is absent, its
        // resource name is reported.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Scoped to the activity, so it is the same instance as any other fragment of that activity
     * that gets CleanViewModel this way.
     */
    private val viewModel: CleanViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the rotation started in onViewCreated on each of the five icons.
        binding.icon1.clearAnimation()
        binding.icon2.clearAnimation()
        binding.icon3.clearAnimation()
        binding.icon4.clearAnimation()
        binding.icon5.clearAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs setup only if the fragment is attached to an activity.
        activity?.let {

            viewModel.scanResult.observe(viewLifecycleOwner, ScanResultObserver(this))

            viewModel.scanPath.observe(viewLifecycleOwner, ScanPathObserver(this))

            // The 100 ms delay runs startScan after both observers above are in place.
            lifecycleScope.launchWhenCreated {
                delay(100)
                viewModel.startScan()
            }
            // A single Animation instance is shared by all five icons.
            val rotate = AnimationUtils.loadAnimation(requireContext(), R.anim.garbage_clean_anim)
            binding.icon1.startAnimation(rotate)
            binding.icon2.startAnimation(rotate)
            binding.icon3.startAnimation(rotate)
            binding.icon4.startAnimation(rotate)
            binding.icon5.startAnimation(rotate)
        }
    }
}
