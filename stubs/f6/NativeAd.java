/* Stand-in for the ad SDK's native (express) ad (not served by any registry). */
package f6;

import android.view.View;

public interface NativeAd {
    View getAdsView();
}
