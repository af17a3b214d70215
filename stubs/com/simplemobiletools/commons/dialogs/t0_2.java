/* Stand-in for a Simple Mobile Tools commons confirmation dialog (not served by any registry). */
package com.simplemobiletools.commons.dialogs;

import androidx.appcompat.app.AppCompatDialog;

public class t0_2 {
    public final AppCompatDialog dialog;

    public t0_2(AppCompatDialog dialog) {
        this.dialog = dialog;
    }

    /** Confirms and closes. */
    public void a() {
        dialog.dismiss();
    }
}
