/*
 * Draws one dashed line through the centre of the view, either horizontal or vertical depending on
 * a styled attribute. The paint is a 1dp stroke whose dashes and gaps are also 1dp long.
 * onSizeChanged rebuilds the path for each new size, and onDraw only strokes it.
 */
package com.meta.onekeyboost.function.opt

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat

import com.meta.onekeyboost.`R$styleable`
import com.optimize.clean.onekeyboost.R

class OptDashView(
    context: Context, attrs: AttributeSet?
) : View(context, attrs) {

    private val paint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.opt_dash)
        style = Paint.Style.STROKE
        val value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1F, context.resources.displayMetrics)
        strokeWidth = value
        // Dash and gap lengths both equal the stroke width; for example, at display density 3 each
        // one is 3px.
        val dashPathEffect = DashPathEffect(floatArrayOf(value, value), 0F)
        pathEffect = dashPathEffect
    }

    val path = Path()

    private var orientation = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, `R$styleable`.OptDashView)
        // Takes index 0 of the styleable array, where 0 means horizontal and 1 means vertical; any
        // other value leaves the path empty, so nothing is drawn.
        orientation = typedArray.getInt(0, 0)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        path.reset()
        if (orientation == 0) {
            // For example, w=300 and h=10 give a line from (0,5) to (300,5).
            val height = h.toFloat() / 2
            path.moveTo(0F, height)
            path.lineTo(w.toFloat(), height)
        } else if (orientation == 1) {
            val width = w.toFloat() / 2
            path.moveTo(width, 0F)
            path.lineTo(width, h.toFloat())
        }
    }
}
