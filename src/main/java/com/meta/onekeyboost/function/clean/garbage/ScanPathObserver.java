/*
 * Shows each scanned path emitted during a garbage scan in the scan fragment's label, formatted
 * through the m_path string resource, which takes the path as its argument.
 */
package com.meta.onekeyboost.function.clean.garbage;

import androidx.lifecycle.Observer;

import com.optimize.clean.onekeyboost.R;

public final class ScanPathObserver implements Observer {
    public final GarbageCleanScanFragment fragment;

    @Override
    public final void onChanged(Object t) {
        String tPath = (String) t;
        String path = this.fragment.getBinding().getRoot().getResources().getString(R.string.m_path, tPath);
        this.fragment.getBinding().label.setText(path);

    }

    public ScanPathObserver(GarbageCleanScanFragment fragment) {
        this.fragment = fragment;
    }
}
