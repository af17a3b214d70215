/*
 * Stand-in for a Simple Mobile Tools commons storage-picking dialog (not served by any registry):
 * its dialog, context and the callback that receives the chosen path.
 */
package com.simplemobiletools.commons.dialogs;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class r0_2 {
    public final Context a;
    public final Function1<String, Unit> b_3;
    public final AppCompatDialog c;

    public r0_2(Context context, AppCompatDialog dialog, Function1<String, Unit> callback) {
        this.a = context;
        this.c = dialog;
        this.b_3 = callback;
    }

    /** Closes the dialog without a choice. */
    public static void a(r0_2 dialog) {
        dialog.c.dismiss();
    }
}
