/*
 * Singleton that holds at most one loaded app-open ad. initialize triggers the first load a single
 * time. loadAd returns early while a load runs or an ad is held, and otherwise registers itself as
 * the loader's callback. onLoad and onFailed clear the loading flag and notify every registered
 * callback. The callback list is copy-on-write, so callbacks can be added or removed while a
 * notification loop runs.
 */
package com.meta.onekeyboost.function.splash;

import com.lbe.uniads.loader.WaterfallAdsLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.RecallFragment;
import f6.AdLoadCallback;
import f6.InterstitialAd;
import helper.AdsHelper;

/**
 * Keeps one app-open ad loaded through the ads manager and tells openAdsCallbacks how each load
 * went. With no loader for the placement the load counts as failed.
 */
public final class AppOpenAdsManager implements AdLoadCallback<InterstitialAd> {
    public static final String AD_KEY = "app_open";
    private static AppOpenAdsManager instance;

    public final List<AppOpenAdsCallback> openAdsCallbacks = new CopyOnWriteArrayList<>();
    /** The loaded, not yet shown ad; AppOpenAdsListener clears it once it is dismissed. */
    public com.lbe.uniads.LoadedAds<InterstitialAd> appOpenAd;
    private boolean initialized;
    private boolean loading;

    private AppOpenAdsManager() {}

    public static synchronized AppOpenAdsManager getInstance() {
        if (instance == null) {
            instance = new AppOpenAdsManager();
        }
        return instance;
    }

    /** Starts the first load; later calls do nothing. */
    public synchronized void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        loadAd();
    }

    /** Loads an ad unless one is loaded or loading. */
    @SuppressWarnings("unchecked")
    public void loadAd() {
        // This guard stops repeated calls from starting parallel loads or replacing a held ad.
        if (loading || appOpenAd != null) {
            return;
        }
        // A disabled placement and a missing loader both fail at once. loading stays false, so a
        // later loadAd tries again.
        Object loader = AdsHelper.isAdEnabled(AD_KEY) ? RecallFragment.permanentLoader(AD_KEY) : null;
        if (loader == null) {
            onFailed();
            return;
        }
        // The flag is set before load() so that a callback arriving during load() clears it again
        // and does not leave it stuck true.
        loading = true;
        ((WaterfallAdsLoader<InterstitialAd>) loader).setCallback(this);
        ((WaterfallAdsLoader<InterstitialAd>) loader).load();
    }

    @Override
    public void onLoad(com.lbe.uniads.LoadedAds<InterstitialAd> ads) {
        loading = false;
        // The ad stays here, blocking further loads, until other code clears the field.
        appOpenAd = ads;
        // Iteration runs over a snapshot, so callbacks that unregister themselves inside the loop
        // are safe.
        for (AppOpenAdsCallback callback : openAdsCallbacks) {
            callback.onAdLoadSuccess();
        }
    }

    @Override
    public void onFailed() {
        loading = false;
        for (AppOpenAdsCallback callback : openAdsCallbacks) {
            callback.onAdLoadFailed();
        }
    }
}
