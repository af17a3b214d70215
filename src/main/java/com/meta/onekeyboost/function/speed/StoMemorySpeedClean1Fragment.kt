/*
 * Shows the device's memory figure while cleaning runs. The layout is inflated lazily on first use
 * of binding, with checks that four views exist. The value and unit are then filled in from
 * MemoryMonitor once the view is created. The activity's onScanResult puts this fragment in place.
 */
package com.meta.onekeyboost.function.speed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import binding.MemorySpeedClean1Binding
import com.meta.onekeyboost.function.base.BaseFragment
import com.meta.onekeyboost.function.util.MemoryMonitor
import com.optimize.clean.onekeyboost.R

class StoMemorySpeedClean1Fragment : BaseFragment() {

    // Inflates the layout and fails with the id of the first required view that is missing
    private val binding: MemorySpeedClean1Binding by lazy {
        val view = layoutInflater.inflate(R.layout.fragment_memory_speed, null, false)
        // missingId follows the lookup chain so the exception names the first absent view.
        // la_anim_view and tip are only checked for existence; the binding keeps just the root and
        // the two memory TextViews.
        var missingId = R.id.la_anim_view
        if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.la_anim_view) != null) {
            missingId = R.id.tip
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tip) != null) {
                missingId = R.id.tv_memory_unit
                val tvMemoryUnit = ViewBindings.findChildViewById<TextView>(view, R.id.tv_memory_unit)
                if (tvMemoryUnit != null) {
                    missingId = R.id.tv_memory_value
                    val tvMemoryValue = ViewBindings.findChildViewById<TextView>(view, R.id.tv_memory_value)
                    if (tvMemoryValue != null) {
                        return@lazy MemorySpeedClean1Binding(view as ConstraintLayout, tvMemoryUnit, tvMemoryValue)
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name, so the message can identify
        // the view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The lazy binding caches one view per fragment instance; the inflater and container
        // arguments are not used.
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Value and unit are read from the same sizeText object, so the two TextViews always show
        // matching parts.
        val memory = MemoryMonitor.getInstance().memoryInfo.sizeText
        binding.tvMemoryValue.text = memory.value
        binding.tvMemoryUnit.text = memory.unit
    }

}
