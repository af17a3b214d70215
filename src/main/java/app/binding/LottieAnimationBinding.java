/*
 * Holds a ConstraintLayout root with two FrameLayouts, two Lottie animation views, and title and
 * content texts. The constructor stores each view as given and getRoot returns the root, so
 * callers drive the animations through leftAnimation and rightAnimation directly.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieAnimationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    @NonNull
    public final LottieAnimationView leftAnimation;

    @NonNull
    public final LottieAnimationView rightAnimation;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    /**
     * The left and right pairs and the two texts share types, so swapping any pair compiles but
     * binds the wrong views.
     */
    public LottieAnimationBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame, @NonNull LottieAnimationView leftAnimation, @NonNull LottieAnimationView rightAnimation, @NonNull TextView titleText, @NonNull TextView contentText) {
        this.rootView = rootView;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.leftAnimation = leftAnimation;
        this.rightAnimation = rightAnimation;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
