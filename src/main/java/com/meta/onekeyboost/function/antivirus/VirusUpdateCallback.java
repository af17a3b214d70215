/*
 * Ends the virus update step by moving the fragment to its next page when the engine update
 * finishes, whatever the result code; start and progress events are ignored.
 */
package com.meta.onekeyboost.function.antivirus;

import com.avl.engine.AVLUpdateCallback;

public final class VirusUpdateCallback implements AVLUpdateCallback {
    public final StoUpdateVirusFragment fragment;

    public VirusUpdateCallback(StoUpdateVirusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void updateEnd(int result) {
        StoUpdateVirusFragment.launchNextPage(this.fragment);
    }

    @Override
    public final void updateProgress(int progress) {
    }

    @Override
    public final void updateStart() {
    }
}
