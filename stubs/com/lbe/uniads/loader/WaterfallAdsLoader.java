/*
 * Stand-in for the ad SDK's waterfall loader (not served by any registry). It has no ad network
 * behind it: loading always reports a failure to the callback.
 */
package com.lbe.uniads.loader;

import android.app.Activity;

import f6.AdLoadCallback;

public final class WaterfallAdsLoader<T> {
    private Activity activity;
    private AdLoadCallback<T> callback;

    /** Whether an activity is attached. */
    public boolean hasActivity() {
        return activity != null;
    }

    /** Attaches the activity that shows the ad. */
    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    /** Sets the load callback. */
    public void setCallback(AdLoadCallback<T> callback) {
        this.callback = callback;
    }

    /** Loads: with no network behind it, the callback hears a failure. */
    public void load() {
        if (callback != null) {
            callback.onFailed();
        }
    }
}
