/*
 * Adapts a Boolean LiveData to the CPU cooler activity; only kind 0 acts, ending the task when
 * true arrives.
 */
package com.meta.onekeyboost.function.cpu;

import androidx.lifecycle.Observer;

/** Observer of the CPU cooler's steps; kind 0: the clean has finished. */
public final class CpuCoolObserver implements Observer<Boolean> {
    public final StoCpuOptActivity activity;
    public final int kind;

    public CpuCoolObserver(StoCpuOptActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Boolean finished) {
        // Boolean.TRUE.equals treats null and false alike, as not finished.
        if (kind == 0 && Boolean.TRUE.equals(finished)) {
            activity.checkAndFinish();
        }
    }
}
