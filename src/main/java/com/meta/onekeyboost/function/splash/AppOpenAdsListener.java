/*
 * Forwards one app-open ad's interaction events to its manager: a show fans out to every
 * registered AppOpenAdsCallback, a failed show reaches them as onAdLoadFailed, and dismissal drops
 * the spent ad and starts loading the next.
 */
package com.meta.onekeyboost.function.splash;

import java.util.Iterator;

import f6.AdInteractionListener;

public final class AppOpenAdsListener implements AdInteractionListener {

    public final AppOpenAdsManager manager;

    public AppOpenAdsListener(AppOpenAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShow() {
        Iterator<AppOpenAdsCallback> iterator = manager.openAdsCallbacks.iterator();
        while (iterator.hasNext()) {
            iterator.next().onAdShow();
        }
    }

    @Override
    public void onAdDismiss() {
        manager.appOpenAd = null;
        manager.loadAd();
    }

    @Override
    public void onAdShowFailed() {
        Iterator<AppOpenAdsCallback> iterator = manager.openAdsCallbacks.iterator();
        while (iterator.hasNext()) {
            iterator.next().onAdLoadFailed();
        }
    }
}
