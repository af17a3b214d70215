/*
 * Shows the cleaning animation layout and waits for a delay chosen once per fragment instance,
 * between 3000 and 4999 ms. It then asks the host BaseTaskActivity to check and finish. The
 * binding is inflated lazily on first access from onCreateView; it only verifies that center_iv
 * and la_anim_view exist and keeps just the root. The processing-page show is tracked at once in
 * onViewCreated, and the timed step runs in lifecycleScope, so it is cancelled if the fragment is
 * destroyed first.
 */
package com.meta.onekeyboost.function.antivirus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.binding.SingleRootBinding
import com.airbnb.lottie.LottieAnimationView
import com.meta.onekeyboost.function.base.BaseFragment
import com.meta.onekeyboost.function.base.BaseTaskActivity
import com.optimize.clean.onekeyboost.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fragment for the virus cleaning process.
 * Shows the processing animation for a random delay, then hands back to the host activity.
 */
class StoCleanVirusFragment : BaseFragment() {

    private val binding: SingleRootBinding by lazy {
        val view = layoutInflater.inflate(R.layout.fragment_clean_virus, null, false)
        // Tracks the id reported when a required child view is missing
        var missingId = R.id.center_iv
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.center_iv) != null) {
            missingId = R.id.la_anim_view
            if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.la_anim_view) != null) {
                return@lazy SingleRootBinding(view as ConstraintLayout)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * until excludes the end, so the value falls in 3000..4999. It is fixed at construction, so a
     * recreated fragment draws a new delay.
     */
    private val delayMillis: Int = (3000 until 5000).random()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an attached activity there is nothing to track or finish, so neither step runs.
        if (activity == null) return

        (activity as BaseTaskActivity).trackProcessingPageShow()
        //  clean fake
        lifecycleScope.launch {
            delay(delayMillis.toLong())
            // Checked again after the delay because the fragment may have been detached while
            // waiting.
            if (activity != null) {
                (activity as BaseTaskActivity).checkAndFinish()
            }
        }

    }
}
