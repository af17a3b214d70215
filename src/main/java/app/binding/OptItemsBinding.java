package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.meta.onekeyboost.function.opt.OptCloseWifiView;
import com.meta.onekeyboost.function.opt.OptDimScreenView;
import com.meta.onekeyboost.function.opt.OptShutDownAppView;
import com.meta.onekeyboost.function.opt.OptStatusView;

/**
 * View binding for a layout with an animation, four OptStatusView rows and three action views
 * inside one container.
 */
public final class OptItemsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final OptDimScreenView dimScreenView;

    @NonNull
    public final OptStatusView statusFour;

    @NonNull
    public final OptStatusView statusOne;

    @NonNull
    public final OptStatusView statusThree;

    @NonNull
    public final OptStatusView statusTwo;

    @NonNull
    public final OptShutDownAppView shutDownView;

    @NonNull
    public final OptCloseWifiView wifiView;

    /**
     * Parameters are in layout order, not field order. statusOne to statusFour share a type, so
     * swapped arguments compile but mix up the rows.
     */
    public OptItemsBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container,
                           @NonNull LottieAnimationView animationView, @NonNull OptStatusView statusOne,
                           @NonNull OptStatusView statusTwo, @NonNull OptStatusView statusThree,
                           @NonNull OptStatusView statusFour, @NonNull OptCloseWifiView wifiView,
                           @NonNull OptDimScreenView dimScreenView,
                           @NonNull OptShutDownAppView shutDownView) {
        // All fields are final and set only here, so the binding keeps the views it was built
        // with.
        this.root = root;
        this.animationView = animationView;
        this.container = container;
        this.dimScreenView = dimScreenView;
        this.statusFour = statusFour;
        this.statusOne = statusOne;
        this.statusThree = statusThree;
        this.statusTwo = statusTwo;
        this.shutDownView = shutDownView;
        this.wifiView = wifiView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
