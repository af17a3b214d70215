/*
 * Fills the guide page from the activity's NoobGuideViewModel: a four-column grid of apps, a title
 * with their count and the memory-used percent. Both views follow the LiveData values the activity
 * posts, and observing with viewLifecycleOwner drops the observers when the view is destroyed. The
 * two buttons pass codes 10 and 11 to their click listeners.
 */
package com.meta.onekeyboost.function.splash.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import binding.NoobGuideDisplayBinding
import com.meta.onekeyboost.function.antivirus.AntiVirusClickListener
import com.meta.onekeyboost.function.antivirus.VirusCleanClickListener
import com.meta.onekeyboost.function.base.BaseFragment
import com.meta.onekeyboost.function.main.MainItemProvider
import com.optimize.clean.onekeyboost.R

/**
 * The guide's page: memory in use and the apps a boost would close. Boost opens the memory boost
 * (VirusCleanClickListener case 10), skip leaves the guide (AntiVirusClickListener case 11).
 */
class StoNoobGuideDisplayFragment : BaseFragment() {
    private lateinit var binding: NoobGuideDisplayBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_noob_guide_display, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, not the fragment, so it holds the values that StoNoobGuideAct
        // loads.
        val viewModel = ViewModelProvider(requireActivity())[NoobGuideViewModel::class.java]
        val adapter = MainItemProvider(1)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.recyclerView.adapter = adapter
        // The title gets the count as a string, e.g. a list of 12 apps puts "12" into
        // depth_ram_booster_title.
        viewModel.appListLiveData.observe(viewLifecycleOwner) { apps ->
            binding.tvTitle.text = getString(R.string.depth_ram_booster_title, apps.size.toString())
            adapter.setList(apps)
        }
        // usagePercent is a whole percent and is 0 when the total memory is unknown.
        viewModel.iconInfoLiveData.observe(viewLifecycleOwner) {
            binding.tvMemoryValue.text = getString(R.string.guide_memory_used, it.usagePercent)
        }
        binding.tvBoost.setOnClickListener(VirusCleanClickListener(this, 10))
        binding.tvSkip.setOnClickListener(AntiVirusClickListener(this, 11))
    }

}
