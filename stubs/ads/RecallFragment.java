/*
 * Stand-in for the ad SDK's loader registry (not served by any registry). No ad placement is
 * configured here, so every lookup answers "no loader" and the app carries on without ads.
 */
package ads;

import adcore.AdsManager;
import kotlinx.coroutines.CoroutineScope;

public final class RecallFragment {
    public static AdsManager manager;
    public static CoroutineScope scope;

    private RecallFragment() {}

    public static Object getAdsLoader(String key) {
        return null;
    }

    public static Object permanentLoader(String key) {
        return null;
    }
}
