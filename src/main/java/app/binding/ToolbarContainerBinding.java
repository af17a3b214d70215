/*
 * Holds a ConstraintLayout root, a FrameLayout container and a nested BackTitleBinding toolbar;
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ToolbarContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout containerView;
    /**
     * This is a nested holder rather than a View, so the back image and title come through its
     * fields. When that holder is built by its bind method, it throws if a child is missing.
     */
    @NonNull
    public final BackTitleBinding toolbarView;

    public ToolbarContainerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout containerView, @NonNull BackTitleBinding toolbarView) {
        this.rootView = rootView;
        this.containerView = containerView;
        this.toolbarView = toolbarView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
