package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Plain holder whose getRoot returns the ConstraintLayout; imageView is the child exposed to
 * callers.
 */
public final class ImageOnlyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    public ImageOnlyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull ImageView secondImageView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
