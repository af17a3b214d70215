/* Stand-in for Simple Mobile Tools commons' biometric tab (not served by any registry). */
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.widget.FrameLayout;

public class BiometricIdTab extends FrameLayout {
    public BiometricIdTab(Context context) {
        super(context);
    }

    /** Starts the biometric prompt; nothing to prompt for here, so the tab is hidden. */
    public static void d(BiometricIdTab tab) {
        tab.setVisibility(GONE);
    }
}
