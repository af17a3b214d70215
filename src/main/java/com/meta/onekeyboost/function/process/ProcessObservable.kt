/*
 * A lazily created, process-wide lifecycle observer. topActivity holds an activity only weakly, so
 * readers must handle both a null reference and one that has been cleared.
 */
package com.meta.onekeyboost.function.process

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import java.lang.ref.WeakReference

/** Follows the process lifecycle and the activity last resumed. */
class ProcessObservable : DefaultLifecycleObserver {
    @JvmField
    var topActivity: WeakReference<Activity>? = null

    companion object {
        @JvmField
        val lazyInstance: Lazy<ProcessObservable> = lazy { ProcessObservable() }

        @JvmStatic
        fun getInstance(): ProcessObservable = lazyInstance.value
    }
}
