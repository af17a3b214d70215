/*
 * ViewBinding holder built only through its constructor; it has no bind method, so callers supply
 * the ConstraintLayout root and the image already found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Plain holder whose getRoot returns the ConstraintLayout; ivAnim is the child exposed to
 * callers.
 */
public final class ImageOnlyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAnim;

    public ImageOnlyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAnim, @NonNull ImageView secondImageView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.ivAnim = ivAnim;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout given as rootView, not ivAnim.
        return this.rootView;
    }
}
