/*
 * Holds a LinearLayout root, a second LinearLayout container, a Lottie animation view, and title
 * and content texts; the constructor stores them as given and getRoot returns rootView.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;

    /**
     * rootView and container share a type, so passing them in the wrong order compiles but makes
     * getRoot return the container.
     */
    public LottieContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull LottieAnimationView animationView, @NonNull TextView titleText, @NonNull TextView contentText) {
        this.rootView = rootView;
        this.container = container;
        this.animationView = animationView;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
