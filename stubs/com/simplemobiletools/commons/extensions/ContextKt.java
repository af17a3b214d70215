/* Stand-in for Simple Mobile Tools commons' Context extensions (not served by any registry). */
package com.simplemobiletools.commons.extensions;

import android.content.Context;
import android.os.Environment;

public final class ContextKt {
    private ContextKt() {}

    /** Primary colour of the app's theme. */
    public static int g(Context context) {
        return 0xFF2E7D32;
    }

    /** Internal storage path. */
    public static String l(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Root path shown first in pickers. */
    public static String r(Context context) {
        return l(context);
    }
}
