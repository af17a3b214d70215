/*
 * Adapts an ad-load callback to a Kotlin lambda that receives the loaded native ad.
 */
package com.meta.onekeyboost.function.result;

import kotlin.jvm.functions.Function1;

import f6.AdLoadCallback;
import f6.NativeAd;

import kotlin.Unit;

public final class NativeAdLoadListener implements AdLoadCallback<NativeAd> {
    public final Function1<NativeAd, Unit> onAdLoaded;

    public NativeAdLoadListener(Function1<? super NativeAd, Unit> onAdLoaded) {
        this.onAdLoaded = (Function1<NativeAd, Unit>) onAdLoaded;
    }

    @Override
    public final void onLoad(com.lbe.uniads.LoadedAds<NativeAd> ads) {
        NativeAd ad = ads.get();
        // A load may still yield no ad; the lambda runs only for a non-null one.
        if (ad != null) {
            onAdLoaded.invoke(ad);
        }
    }

    /**
     * Failures are ignored, so the lambda simply never runs.
     */
    @Override
    public final void onFailed() {}
}
