/*
 * Stand-in for the ad SDK's interstitial listener (not served by any registry): shows a loaded ad
 * and runs onDone; a failed load runs onDone at once.
 */
package adlistener;

import android.app.Activity;

import com.lbe.uniads.LoadedAds;

import f6.AdLoadCallback;
import f6.InterstitialAd;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InterstitialAdsListener implements AdLoadCallback<InterstitialAd> {
    private final Function0<Unit> onDone;
    private final Activity activity;

    public InterstitialAdsListener(Function0<Unit> onDone, Activity activity) {
        this.onDone = onDone;
        this.activity = activity;
    }

    @Override
    public void onLoad(LoadedAds<InterstitialAd> ads) {
        InterstitialAd ad = ads.get();
        if (ad != null && !activity.isFinishing()) {
            ad.show(activity);
        }
        onDone.invoke();
    }

    @Override
    public void onFailed() {
        onDone.invoke();
    }
}
