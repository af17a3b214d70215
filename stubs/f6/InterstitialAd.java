/* Stand-in for the ad SDK's interstitial ad (not served by any registry). */
package f6;

import android.app.Activity;

public interface InterstitialAd {
    void show(Activity activity);
}
