/* Stand-in for the ad-event tracker (not served by any registry): its listener joins the ad manager. */
package com.awesome.boost.junkcleaner.tracker;

import android.content.Context;

public final class AdTracker {
    public static AdTracker instance;
    public final Object adsListener = new Object();

    public AdTracker(Context context) {}
}
