/*
 * Holds a ConstraintLayout root and one FrameLayout container; the constructor stores both and
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout containerView;

    /**
     * The two parameters have different types, so passing them in the wrong order fails to
     * compile.
     */
    public FrameContainerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout containerView) {
        this.rootView = rootView;
        this.containerView = containerView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
