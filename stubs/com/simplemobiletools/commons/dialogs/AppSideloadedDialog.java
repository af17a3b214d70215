/*
 * Stand-in for Simple Mobile Tools commons' AppSideloadedDialog (not served by any registry): the
 * activity and the store link that its download button opens.
 */
package com.simplemobiletools.commons.dialogs;

import android.app.Activity;

public class AppSideloadedDialog {
    public final Activity activity;
    public final String url;

    public AppSideloadedDialog(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
}
