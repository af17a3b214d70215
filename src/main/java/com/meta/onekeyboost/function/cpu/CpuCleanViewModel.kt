package com.meta.onekeyboost.function.cpu

import androidx.lifecycle.MutableLiveData
import com.meta.onekeyboost.function.base.BaseViewModel
import com.meta.onekeyboost.function.result.FunctionResultBean

/** Shared by the CPU cooler's activity and its pages. */
class CpuCleanViewModel : BaseViewModel() {
    /** true starts the clean page (TikTokObserver kind 2). */
    val cpuNeedCleanFlow = MutableLiveData<Boolean>()

    /** true once every step ran; the activity then finishes to the result page. */
    val finished = MutableLiveData<Boolean>()

    /** The result rows of the steps, in the order they ran. */
    val results = ArrayList<FunctionResultBean>()
}
