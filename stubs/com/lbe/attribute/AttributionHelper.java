/* Stand-in for the attribution SDK's helper (not served by any registry): keeps its settings. */
package com.lbe.attribute;

import android.content.Context;

import attribution.AttributionCallback;

public final class AttributionHelper {
    public static AttributionHelper instance;
    public final String checkAliveUrl;
    public final String attributionUrl;
    public final AttributionCallback callback;

    public AttributionHelper(Context context, String checkAliveUrl, String attributionUrl, AttributionCallback callback) {
        this.checkAliveUrl = checkAliveUrl;
        this.attributionUrl = attributionUrl;
        this.callback = callback;
    }
}
