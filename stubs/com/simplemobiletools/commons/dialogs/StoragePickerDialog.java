/*
 * Stand-in for Simple Mobile Tools commons' StoragePickerDialog (not served by any registry): its
 * context, the callback that receives the chosen path, and its dialog.
 */
package com.simplemobiletools.commons.dialogs;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class StoragePickerDialog {
    public final Context activity;
    public final Function1<String, Unit> callback;
    public final AppCompatDialog dialog;

    public StoragePickerDialog(Context activity, AppCompatDialog dialog, Function1<String, Unit> callback) {
        this.activity = activity;
        this.dialog = dialog;
        this.callback = callback;
    }

    /** The USB (OTG) storage was picked; there is none here, so the dialog closes without a choice. */
    public static void otgPicked(StoragePickerDialog dialog) {
        dialog.dialog.dismiss();
    }
}
