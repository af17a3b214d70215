/* Stand-in for the ad SDK's load callback (not served by any registry). */
package f6;

import com.lbe.uniads.a_2;

public interface AdLoadCallback<T> {
    void onLoad(a_2<T> ads);

    void onFailed();
}
