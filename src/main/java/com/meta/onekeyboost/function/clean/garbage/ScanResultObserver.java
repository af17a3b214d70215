/*
 * Reacts when the scan emits a result by swapping in a new GarbageCleanFragment if the host is a
 * StoGarbageCleanAct. The emitted value itself is ignored, and any other host sees no change.
 */
package com.meta.onekeyboost.function.clean.garbage;

import androidx.lifecycle.Observer;

public final class ScanResultObserver implements Observer {
    public final GarbageCleanScanFragment fragment;
    @Override
    public final void onChanged(Object garbageItems) {
        if (fragment.getActivity() instanceof StoGarbageCleanAct){
            StoGarbageCleanAct activity = (StoGarbageCleanAct) fragment.getActivity();
            activity.showFragment(new GarbageCleanFragment());
        }
    }
    public ScanResultObserver(GarbageCleanScanFragment fragment) {
        this.fragment = fragment;
    }
}
