/*
 * Adds a panel inflated from view_floating_guide straight to the WindowManager and takes it away
 * again. contentView, layoutParams and showing are public state that must be set when the panel is
 * added, built with createContentView and createLayoutParams. dismiss undoes this by unregistering
 * closeDialogsReceiver and removing the view, then tells onDismissListener. A tap on the panel,
 * the back key and any broadcast that reaches the receiver all end in dismiss, which does its work
 * once for each showing.
 */
package com.meta.onekeyboost.function.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.optimize.clean.onekeyboost.R

/**
 * A guide panel added straight to the window manager of the activity that shows it (over the
 * listener settings). A tap, the back key or the home key removes it.
 */
class FloatingDialog(val context: Context) : View.OnKeyListener, DialogInterface {

    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val contentLayout = R.layout.view_floating_guide
    var contentView: View? = null
    var layoutParams: WindowManager.LayoutParams? = null
    var showing = false
    var onDismissListener: DialogInterface.OnDismissListener? = null

    /** Whether the panel takes focus and key events. */
    var focusable = true
        set(value) {
            field = value
            // Before layoutParams exist, only the field is stored.
            val params = layoutParams ?: return
            // true clears FLAG_NOT_FOCUSABLE and false sets it; all other flags keep their values.
            params.flags = if (value) params.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE.inv()
            else params.flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            // The layout is updated only while the panel is showing, since updateViewLayout needs
            // a view that is in the window.
            if (showing) windowManager.updateViewLayout(contentView, params)
        }

    val closeDialogsReceiver = object : BroadcastReceiver() {
        // Any intent delivered to this receiver closes the panel, whatever its action.
        override fun onReceive(context: Context, intent: Intent) = dismiss()
    }

    fun createContentView(layout: Int): View =
        LayoutInflater.from(context).inflate(layout, null).apply {
            // Lets the panel hold focus, so it can receive key events.
            isFocusableInTouchMode = true
            setOnClickListener { dismiss() }
        }

    /**
     * Full width at its own height, anchored to the bottom of the screen; TRANSLUCENT lets pixels
     * be see-through.
     */
    fun createLayoutParams() = WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
        PixelFormat.TRANSLUCENT,
    ).apply { gravity = Gravity.BOTTOM }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Other keys return false and go on to other handlers.
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        // Both the down and the up of back are consumed, and the panel closes on the up only.
        if (event.action == KeyEvent.ACTION_UP) dismiss()
        return true
    }

    override fun dismiss() {
        // The lock and the showing flag make repeated or concurrent calls do the removal only
        // once.
        synchronized(this) {
            if (!showing) return
            showing = false
            try {
                context.unregisterReceiver(closeDialogsReceiver)
                windowManager.removeViewImmediate(contentView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Only the call that turned showing off gets here, so the listener runs once per showing,
        // and it runs outside the lock.
        onDismissListener?.onDismiss(this)
    }

    override fun cancel() = dismiss()
}
