/*
 * Shows a scan screen and starts the scan of the view model's root directory. On view creation it
 * observes the shared view model's result and root directory, then launches scanWhatsAppFiles on
 * the view model's IO dispatcher, which posts to resultLiveData when scanning ends.
 */
package com.meta.onekeyboost.function.clean.whatsapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.meta.onekeyboost.function.base.BaseFragment
import com.meta.onekeyboost.function.clean.garbage.DispatchingObserver
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.binding.FragmentWhatsAppScanBinding
import com.optimize.clean.onekeyboost.R

class StoWhatsAppScanFragment : BaseFragment() {

    /**
     * Scoped to the activity, so the data this scan fills is the same data the display fragment
     * reads.
     */
    val viewModel: StoWhatsAppCleanViewModel by activityViewModels()

    // Inflates the layout and binds its required views; fails naming the first missing one.
    val binding: FragmentWhatsAppScanBinding by lazy {
        val view = layoutInflater.inflate(
            R.layout.fragment_whats_app_scan, null, false
        )
        // missingId is updated before each lookup, so the thrown message names the view that was
        // not found.
        var missingId = R.id.scan_progress
        if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.scan_progress) != null) {
            missingId = R.id.tv_file_size
            val fileSize = ViewBindings.findChildViewById<TextView>(view, R.id.tv_file_size)
            if (fileSize != null) {
                missingId = R.id.tv_file_type
                val fileType = ViewBindings.findChildViewById<TextView>(view, R.id.tv_file_type)
                if (fileType != null) {
                    missingId = R.id.tv_scan_file
                    val scanFile = ViewBindings.findChildViewById<TextView>(view, R.id.tv_scan_file)
                    if (scanFile != null) {
                        return@lazy FragmentWhatsAppScanBinding(view as ConstraintLayout, fileSize, fileType, scanFile)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh mutable long holder for each view creation, shared with no one but
        // ScanFileObserver.
        val ref = Ref.LongRef()
        viewModel.resultLiveData.observe(viewLifecycleOwner, DispatchingObserver(this, 1))
        viewModel.rootDir.observe(viewLifecycleOwner, ScanFileObserver(ref, this))
        // Launched in viewModelScope, the scan runs off the main thread and outlives this view,
        // stopping only if the view model is cleared; each new view creation launches another
        // scan.
        viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
            scanWhatsAppFiles(viewModel)
        }
    }
}
