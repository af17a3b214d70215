/* Stand-in for the ad SDK's loaded-ads handle of a waterfall (not served by any registry). */
package com.lbe.uniads.loader;

import com.lbe.uniads.LoadedAds;

public final class WaterfallLoadedAds<T> implements LoadedAds<T> {
    private final T ad;

    public WaterfallLoadedAds(T ad) {
        this.ad = ad;
    }

    @Override
    public T get() {
        return ad;
    }

    /** Shows the ad; with no ad network behind the SDK, nothing is shown. */
    public void show() {}
}
