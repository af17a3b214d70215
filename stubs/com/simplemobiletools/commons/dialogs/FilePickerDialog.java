/*
 * Stand-in for Simple Mobile Tools commons' file picker dialog (not served by any registry). The
 * app never opens it; only the members that the merged click handlers read are here.
 */
package com.simplemobiletools.commons.dialogs;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public class FilePickerDialog {
    public final Activity activity;
    public final View mDialogView;
    public AppCompatDialog mDialog;

    public FilePickerDialog(Activity activity, View dialogView) {
        this.activity = activity;
        this.mDialogView = dialogView;
    }

    /** Closes the picker. */
    public void g() {
        if (mDialog != null) mDialog.dismiss();
    }
}
