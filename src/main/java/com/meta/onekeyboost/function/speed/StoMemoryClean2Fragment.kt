/*
 * Fragment that plays the shut-down view over the app list held in the activity-scoped
 * SpeedViewModel. When the view finishes, it puts result beans into the view model and posts
 * scanDoneLiveData. If appInfos is null, the host activity is finished instead. The binding is
 * held only between onCreateView and onDestroyView, so every use goes through a null check.
 */
package com.meta.onekeyboost.function.speed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import databinding.FragmentMemoryCleanBinding
import com.meta.onekeyboost.function.base.BaseFragment
import com.meta.onekeyboost.function.base.BaseTaskActivity
import com.meta.onekeyboost.function.result.FunctionResultBean
import com.optimize.clean.onekeyboost.R

class StoMemoryClean2Fragment : BaseFragment() {

    private var binding: FragmentMemoryCleanBinding? = null
    /**
     * Scoped to the activity, so appInfos stored by scanAppList on the same activity's view model
     * is visible here.
     */
    private val viewModel: SpeedViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMemoryCleanBinding.inflate(inflater)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewModel.appInfos != null) {
            binding?.optShutDownAppView?.setAppInfoList(viewModel.appInfos)
            // Replaces resultList with a tip line and the view's own result, then signals that the
            // scan is done.
            binding?.optShutDownAppView?.onFinishListener = {
                context?.let {
                    val list = arrayListOf<FunctionResultBean>()
                    // If onDestroyView has already cleared the binding, nothing is added and
                    // resultList ends up empty.
                    if (binding?.optShutDownAppView != null) {
                        list.add(FunctionResultBean(true, it.getString(R.string.result_ram_tip1)))
                        list.add(binding!!.optShutDownAppView.getResult())
                    }
                    viewModel.resultList.clear()
                    viewModel.resultList.addAll(list)
                    viewModel.scanDoneLiveData.postValue(true)
                }
            }

            // The start waits until the fragment lifecycle is at least CREATED.
            lifecycleScope.launchWhenCreated {
                binding?.optShutDownAppView?.start()
            }
        } else {
            activity?.finish()
        }
        (activity as? BaseTaskActivity)?.trackProcessingPageShow()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops this fragment from keeping the destroyed view alive.
        binding = null
    }
}
