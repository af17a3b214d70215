/* Stand-in for the ad-event tracker (not served by any registry): its listener joins the ad manager. */
package com.awesome.boost.junkcleaner.tracker;

import android.content.Context;

public final class a_2 {
    public static a_2 h;
    public final Object adsListener = new Object();

    public a_2(Context context) {}
}
