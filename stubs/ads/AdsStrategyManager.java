/*
 * Stand-in for the ad SDK's placement strategy (not served by any registry): no placement is
 * configured, so no loader is handed out.
 */
package ads;

import com.lbe.uniads.UniAds;
import com.lbe.uniads.loader.WaterfallAdsLoader;

public final class AdsStrategyManager {
    private static final AdsStrategyManager INSTANCE = new AdsStrategyManager();

    public static AdsStrategyManager getInstance() {
        return INSTANCE;
    }

    public WaterfallAdsLoader<?> loadExpress(String key, UniAds.AdsApiStyle style) {
        return null;
    }

    public WaterfallAdsLoader<?> loadInterstitial(String key) {
        return null;
    }
}
