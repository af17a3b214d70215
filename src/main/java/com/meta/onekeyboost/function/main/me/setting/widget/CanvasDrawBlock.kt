/*
 * Draws a circle at the canvas centre with a fresh default Paint, taking its radius from the
 * owner's progress.
 */
package com.meta.onekeyboost.function.main.me.setting.widget

import android.graphics.Canvas
import android.graphics.Paint

internal class CanvasDrawBlock(private val owner: AnimatedCounterView) : Function1<Canvas, Unit> {
    override fun invoke(canvas: Canvas) {
        val width = canvas.width / 2f
        val height = canvas.height / 2f
        canvas.drawCircle(width, height, owner.progress, Paint())
    }
}
