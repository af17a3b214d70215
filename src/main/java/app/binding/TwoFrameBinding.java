/*
 * Holds a ConstraintLayout root and two FrameLayouts, left and right, stored as passed; getRoot
 * returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoFrameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    /**
     * Both frames are FrameLayout, so swapping leftFrame and rightFrame compiles but puts content
     * on the wrong side.
     */
    public TwoFrameBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame) {
        this.rootView = rootView;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
