/*
 * Decides after an update check whether to run an engine or virus library update before the
 * fragment's next page. With no result, or nothing new, it goes straight on. Otherwise it shows
 * the update message and starts the update, whose callback moves on when the update ends.
 */
package com.meta.onekeyboost.function.antivirus;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.avl.engine.AVLCheckUpdate;
import com.avl.engine.AVLEngine;
import com.avl.engine.AVLUpdateCheckCallBack;
import com.optimize.clean.onekeyboost.R;

public final class VirusUpdateCheckCallback implements AVLUpdateCheckCallBack {
    public final StoUpdateVirusFragment fragment;

    public VirusUpdateCheckCallback(StoUpdateVirusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void updateCheckEnd(AVLCheckUpdate update) {
        // A null result (no answer from the check) goes on like "nothing new".
        if (update == null) {
            StoUpdateVirusFragment.launchNextPage(this.fragment);
            return;
        }
        // For example, engineUpdate 0 and virusLibUpdate 1 give true; only the value 1 counts as
        // an update.
        boolean hasUpdate = update.engineUpdate == 1 || update.virusLibUpdate == 1;
        if (hasUpdate) {
            // If the fragment is below CREATED or has no context, nothing runs here and the next
            // page is not launched from this callback.
            if (this.fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                Context context = this.fragment.getContext();
                if (context != null) {
                    this.fragment.getBinding().textView.setText(context.getString(R.string.update_virus_database));
                    // A negative result means the update did not start, so go on to the next page
                    if (AVLEngine.update(new VirusUpdateCallback(this.fragment)) < 0) {
                        StoUpdateVirusFragment.launchNextPage(this.fragment);
                    }
                }
            }
        } else {
            StoUpdateVirusFragment.launchNextPage(this.fragment);
        }
    }

    @Override
    public final void updateCheckStart() {
    }
}
