/*
 * Receives app-open ad events: load outcome, show, click and dismissal.
 */
package com.meta.onekeyboost.function.splash;

public interface AppOpenAdsCallback {

    void onAdLoadFailed();

    void onAdClicked();

    void onAdDismiss();

    void onAdLoadSuccess();

    void onAdShow();

}
