/*
 * Holds a FrameLayout container and a title text along with a ConstraintLayout root that getRoot
 * returns; the constructor stores the three views as passed.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout containerView;
    @NonNull
    public final TextView titleText;

    public FrameTitleBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout containerView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.containerView = containerView;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout passed as rootView, not the container.
        return this.rootView;
    }
}
