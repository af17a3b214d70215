/*
 * LiveData the simplify screen observes. Every field starts with no value, so observers receive
 * nothing until the first value is set.
 */
package com.meta.onekeyboost.function.simplify

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** What StoCommSimplifyFunAct shows for its function; the string and drawable values are resource ids. */
class CommSimplifyFunViewModel : ViewModel() {
    /** A raw resource id (Int) or an asset path (String) of a Lottie animation. */
    val animation = MutableLiveData<Any>()
    val title = MutableLiveData<Int>()
    val progressText = MutableLiveData<Int>()
    val icon = MutableLiveData<Int>()
}
