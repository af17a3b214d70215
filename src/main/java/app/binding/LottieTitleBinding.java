/*
 * Holds a Lottie animation view and a title text with a LinearLayout that getRoot returns; the
 * constructor only stores the views passed in.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieTitleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView titleText;

    public LottieTitleBinding(@NonNull LinearLayout container, @NonNull LottieAnimationView animationView, @NonNull TextView titleText) {
        this.container = container;
        this.animationView = animationView;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // No separate root field exists, so the container is what callers receive as the root.
        return container;
    }
}
