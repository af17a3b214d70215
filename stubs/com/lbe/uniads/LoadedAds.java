/* Stand-in for the ad SDK's loaded-ads handle (not served by any registry). */
package com.lbe.uniads;

public interface LoadedAds<T> {
    /** The loaded ad, or null. */
    T get();
}
