/*
 * The listener removes itself before calling back, so callback runs only once even if it causes
 * another layout pass. Returning true lets the current frame draw as usual.
 */
package com.meta.onekeyboost.function.widget

import android.view.View
import android.view.ViewTreeObserver

/** Runs callback once, before the view's first draw, then removes itself. */
class PreDrawListener(private val view: View, private val callback: () -> Unit) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        view.viewTreeObserver.removeOnPreDrawListener(this)
        callback()
        return true
    }
}
