/* Stand-in for the ad SDK's load callback (not served by any registry). */
package f6;

import com.lbe.uniads.LoadedAds;

public interface AdLoadCallback<T> {
    void onLoad(LoadedAds<T> ads);

    void onFailed();
}
