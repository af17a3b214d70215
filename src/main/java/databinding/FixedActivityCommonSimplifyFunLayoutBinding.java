/*
 * Holds the views of one inflated activity_common_simplify_fun_layout as fields, so callers need
 * no findViewById. The constructor only stores what it is given, and getRoot returns the
 * ConstraintLayout passed in as rootView. Every field is final and marked NonNull, so whoever
 * builds this must supply every view.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding of activity_common_simplify_fun_layout: ad frames, the function icon, its Lottie
 * animation, the progress tip and the back bar that carries the title.
 */
public final class FixedActivityCommonSimplifyFunLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adBanner;

    @NonNull
    public final FrameLayout fit;

    @NonNull
    public final LottieAnimationView ivCenterIcon;

    /** la_anim_view. */
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView tip;

    /** tv_back: the back bar, showing the function's title. */
    @NonNull
    public final TextView tvTitle;

    /**
     * Does no lookup or checking; the caller has already found each view.
     */
    public FixedActivityCommonSimplifyFunLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adBanner, @NonNull FrameLayout fit, @NonNull LottieAnimationView ivCenterIcon, @NonNull LottieAnimationView animationView, @NonNull TextView tip, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.adBanner = adBanner;
        this.fit = fit;
        this.ivCenterIcon = ivCenterIcon;
        this.animationView = animationView;
        this.tip = tip;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
