/* Stand-in for the event tracker SDK's configuration (not served by any registry). */
package com.lbe.tracker;

import android.content.Context;

public final class TrackerConfiguration {
    public enum DistinctIdType { ANDROID_ID }

    public final Context context;
    public final String serverUrl;
    public final DistinctIdType distinctIdType;
    /** Channel. */
    public String e;
    /** Build type. */
    public String f;
    /** Active-report alarm interval, ms. */
    public long j;

    public TrackerConfiguration(Context context, String serverUrl, DistinctIdType distinctIdType) {
        this.context = context;
        this.serverUrl = serverUrl;
        this.distinctIdType = distinctIdType;
    }
}
