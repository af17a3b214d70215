/*
 * Stand-in for Simple Mobile Tools commons' file picker dialog (not served by any registry). The
 * app never opens it; only the members that the merged click handlers read are here.
 */
package com.simplemobiletools.commons.dialogs;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public class FilePickerDialog {
    public final Activity a;
    public final View l;
    public AppCompatDialog dialog;

    public FilePickerDialog(Activity activity, View view) {
        this.a = activity;
        this.l = view;
    }

    /** Closes the picker. */
    public void g() {
        if (dialog != null) dialog.dismiss();
    }
}
