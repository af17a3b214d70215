/*
 * Shows a floating panel over an activity whose own open and close animations are turned off, and
 * ties the activity's life to that panel. onCreate builds a FloatingDialog, adds its content view
 * straight to the window manager and slides it up before its first draw. It then listens for the
 * system close-dialogs broadcast and finally removes focus and key handling from the panel.
 * Dismissing the panel finishes the activity.
 */
package com.meta.onekeyboost.function.clean.notification

import android.content.DialogInterface
import android.content.IntentFilter
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.meta.onekeyboost.function.widget.FloatingDialog
import com.meta.onekeyboost.function.widget.PreDrawListener

class StoNotificationAccessGuideAct : AppCompatActivity() {

    /**
     * Created in onCreate; because it is lateinit, reading it earlier throws.
     */
    lateinit var overlay: FloatingDialog

    companion object {
        /**
         * Passing 0 as both animation resources to overridePendingTransition means no transition
         * animation.
         */
        const val NONE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 移除系统动画
        overridePendingTransition(NONE, NONE)
        super.onCreate(savedInstanceState)
        overlay = FloatingDialog(this)
        // Dismissing the panel ends this activity, so the two go away together.
        overlay.onDismissListener = DialogInterface.OnDismissListener {
            finish()
        }

        // 将浮窗添加到窗口，已显示时不再重复添加
        synchronized(overlay) {
            if (!overlay.showing) {
                try {
                    // Content view and layout params are built only when not yet set, so existing
                    // ones are reused.
                    if (overlay.contentView == null) {
                        overlay.contentView = overlay.createContentView(overlay.contentLayout)
                    }
                    if (overlay.layoutParams == null) {
                        overlay.layoutParams = overlay.createLayoutParams()
                    }
                    val view = overlay.contentView
                    // The panel is added to the window manager, not to the activity's layout.
                    overlay.windowManager.addView(view, overlay.layoutParams)
                    // Before its first draw the panel slides up from below its place.
                    val onPreDraw = {
                        view?.apply { translationY = height.toFloat(); animate().translationY(0f).setDuration(300) }
                        Unit
                    }
                    if (view != null) {
                        view.viewTreeObserver.addOnPreDrawListener(PreDrawListener(view, onPreDraw))
                    }
                    // Set only after addView succeeded; the catch resets it, so a failed attempt
                    // is not recorded as showing.
                    overlay.showing = true
                    val filter = IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS")
                    overlay.context.registerReceiver(overlay.closeDialogsReceiver, filter)
                    view!!.setOnKeyListener(overlay)
                } catch (e: Exception) {
                    e.printStackTrace()
                    overlay.showing = false
                }
            }
        }

        // Undoes the key listener set above and makes the content view unable to take focus, so
        // the panel does not handle key events.
        overlay.focusable = false
        // 获取所在的根布局，取消焦点
        overlay.contentView?.apply {
            isFocusable = false
            isFocusableInTouchMode = false
            setOnKeyListener(null)
        }
    }


    override fun finish() {
        super.finish()
        // Called after super.finish so the closing transition is also suppressed.
        overridePendingTransition(NONE, NONE)
    }

}
