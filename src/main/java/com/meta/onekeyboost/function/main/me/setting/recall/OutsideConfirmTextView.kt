/*
 * Draws the text view's normal content, then a filled circle in the ripple colour on top of it,
 * clipped to a rounded rectangle with 16dp corners. onSizeChanged rebuilds the clip path to the
 * new size and restarts one endlessly repeating 800 ms integer animator from h / 4 to w / 2. For
 * example, a 400 by 120 view animates from 30 to 200. drawBlock draws a circle of `radius` centred
 * on the canvas. Detaching the view cancels the animator.
 */
package com.meta.onekeyboost.function.main.me.setting.recall

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.lbe.matrix.SystemInfo
import com.meta.onekeyboost.function.clean.notification.AnimationUpdateListener
import com.optimize.clean.onekeyboost.R

class OutsideConfirmTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    /**
     * The same value is used for both the x and y corner radii of the clip path.
     */
    val cornerRadius = SystemInfo.dpToPx(context, 16).toFloat()
    val clipPath = Path()
    var animator: ValueAnimator? = null
    var radius: Int = 0
    val ripplePaint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.outside_ripple)
    }

    /**
     * Setting the field to null makes a second call a no-op, and calling this before starting a
     * new animator keeps only one running.
     */
    fun cancelAnimator() {
        animator?.cancel()
        animator = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimator()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.reset()
        clipPath.addRoundRect(0f, 0f, w.toFloat(), h.toFloat(), cornerRadius, cornerRadius, Path.Direction.CCW)
        // A zero-sized view gets no animator, and any running one is stopped.
        if (w > 0 && h > 0) {
            cancelAnimator()
            // Ripple radius repeatedly grows from a quarter of the height to half of the width
            ValueAnimator.ofInt(h / 4, w / 2).apply {
                // The listener is given this view and the constant 1.
                addUpdateListener(AnimationUpdateListener(this@OutsideConfirmTextView, 1))
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                duration = 800
            }.also {
                animator = it
                it.start()
            }
        } else {
            cancelAnimator()
        }
    }

    /**
     * The centre comes from the canvas size rather than the view fields, so the circle sits in the
     * middle of whatever canvas onDraw receives.
     */
    val drawBlock: (Canvas) -> Unit = {
        val centerX = it.width / 2f
        val centerY = it.height / 2f
        it.drawCircle(centerX, centerY, radius.toFloat(), ripplePaint)
    }

    override fun onDraw(canvas: Canvas) {
        // The text is drawn first, so the circle is painted over it.
        super.onDraw(canvas)
        canvas.apply {
            val saveCount = save()
            clipPath(this@OutsideConfirmTextView.clipPath)
            try {
                drawBlock(this)
            } finally {
                // Restoring in finally keeps the rounded clip from leaking into later drawing even
                // if drawBlock throws.
                restoreToCount(saveCount)
            }
        }
    }
}
