/*
 * A text view that draws its own text first, then clips the canvas to a path matching its bounds
 * and lets a separate draw block paint inside that region. The path is rebuilt on each size
 * change, and any running animator is cancelled and released when the view leaves its window.
 */
package com.meta.onekeyboost.function.main.me.setting.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class AnimatedCounterView extends AppCompatTextView {

    public float progress;

    public ValueAnimator animator;

    public final Path clipPath = new Path();

    private final CanvasDrawBlock drawBlock = new CanvasDrawBlock(this);

    /**
     * Clearing the field after cancelling makes a repeated call do nothing.
     */
    public final void cancelAnimator() {
        Animator current = this.animator;
        if (current != null) {
            current.cancel();
        }

        this.animator = null;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.cancelAnimator();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }

        int save = canvas.save();
        Path path = this.clipPath;

        // Until the first size change the path is empty, so nothing the draw block paints shows.
        canvas.clipPath(path);

        try {
            drawBlock.invoke(canvas);
        } finally {
            // Restoring in finally removes the clip even if the draw block throws.
            canvas.restoreToCount(save);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The clip follows the current bounds.
        clipPath.reset();
        clipPath.addRect(0f, 0f, w, h, Path.Direction.CCW);
    }

    public AnimatedCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
