/*
 * Adds a horizontal divider drawable below RecyclerView items, inset 20dp on both sides.
 * getItemOffsets reserves a bottom band the height of the drawable under every item, and onDraw
 * paints the divider into that band for each attached child except the last. One scratch Rect is
 * reused for child bounds across draw passes.
 */
package com.meta.onekeyboost.function.main.me.setting.recall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lbe.matrix.SystemInfo;
import com.optimize.clean.onekeyboost.R;

import kotlin.jvm.internal.Intrinsics;

public final class DividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Inset in pixels, converted from 20dp; rightInset copies it so both sides match.
     */
    public final int leftInset;
    public final Drawable divider;
    /**
     * Scratch rect refilled by getDecoratedBoundsWithMargins on each loop pass, so drawing
     * allocates nothing.
     */
    public final Rect bounds;
    public final int rightInset;

    public DividerDecoration(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.leftInset = SystemInfo.dpToPx(context, 20);
        this.rightInset = leftInset;
        this.bounds = new Rect();
        Drawable drawable = context.getDrawable(R.drawable.bg_item_divde);
        // Throws if the drawable resource cannot be loaded, so divider is never null after
        // construction.
        Intrinsics.checkNotNull(drawable);
        this.divider = drawable;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Every item reserves the divider's intrinsic height at the bottom, including the last item,
        // which gets no divider drawn.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Returns before c.save, which keeps save and restore paired.
        if (parent.getLayoutManager() == null) {
            return;
        }
        c.save();
        final int left;
        final int right;
        // With clipToPadding the line also starts inside the padding, and the canvas is clipped so
        // dividers of half-scrolled items stay out of it. Example: width 1080px, no padding, 20dp
        // at density 3 gives left 60 and right 1020.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft() + this.leftInset;
            right = parent.getWidth() - parent.getPaddingRight() - this.rightInset;
            c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = this.leftInset;
            right = parent.getWidth() - this.rightInset;
        }
        // No divider is drawn below the last child
        final int childCount = parent.getChildCount() - 1;
        // With no children childCount is -1 and the loop is skipped.
        for (int i = 0; i < childCount; ++i) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, this.bounds);
            // Decorated bounds include the reserved bottom offset, so the divider fills that band;
            // translationY keeps it on animated items. Example: bounds.bottom 300, translation
            // 12.4, height 2 gives bottom 312 and top 310.
            final int bottom = this.bounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - this.divider.getIntrinsicHeight();
            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(c);
        }
        c.restore();
    }
}
