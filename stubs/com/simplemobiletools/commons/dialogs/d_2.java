/* Stand-in for a Simple Mobile Tools commons dialog that opens a link (not served by any registry). */
package com.simplemobiletools.commons.dialogs;

import android.app.Activity;

public class d_2 {
    public final Activity a;
    public final String d;

    public d_2(Activity activity, String url) {
        this.a = activity;
        this.d = url;
    }
}
