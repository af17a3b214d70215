/*
 * Waits for an interstitial ad for StoCommSimplifyFunAct, then closes the activity through its
 * static delayFinish, whether the load failed or the ad was shown.
 */
package com.meta.onekeyboost.function.simplify;

import com.lbe.matrix.SystemInfo;

import f6.AdLoadCallback;
import f6.InterstitialAd;

public final class SimplifyAdListener implements AdLoadCallback<InterstitialAd> {

    public final StoCommSimplifyFunAct activity;

    public SimplifyAdListener(StoCommSimplifyFunAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed() {
        // A failed load still finishes the activity, so the screen never waits on an ad that will
        // not come.
        StoCommSimplifyFunAct.delayFinish(activity);
    }

    @Override
    public void onLoad(com.lbe.uniads.LoadedAds<InterstitialAd> ads) {
        // If this check fails, neither show() nor delayFinish runs, so the activity stays open.
        if (!SystemInfo.isActivityAlive(activity)) {
            return;
        }
        ((com.lbe.uniads.loader.WaterfallLoadedAds) ads).show();
        StoCommSimplifyFunAct.delayFinish(activity);
    }
}
