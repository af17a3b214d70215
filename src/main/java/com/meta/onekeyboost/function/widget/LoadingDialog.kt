/*
 * A Dialog in base_dialog_style showing dialog_progress. setCancelable(false) keeps the back key
 * from closing it, so the caller has to dismiss it.
 */
package com.meta.onekeyboost.function.widget

import android.app.Dialog
import android.content.Context
import com.optimize.clean.onekeyboost.R

/** A plain, non-cancelable progress dialog. */
class LoadingDialog(context: Context) : Dialog(context, R.style.base_dialog_style) {
    init {
        setContentView(R.layout.dialog_progress)
        setCancelable(false)
    }
}
