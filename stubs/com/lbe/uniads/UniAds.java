/* Stand-in for the ad SDK's ad kinds (not served by any registry). */
package com.lbe.uniads;

public interface UniAds {
    enum AdsApiStyle { EXPRESS_ADS, INTERSTITIAL_ADS }
}
