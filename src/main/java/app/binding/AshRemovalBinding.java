/*
 * Abstract data binding base that holds the thirteen views of the dust and water removal screen as
 * final fields. A concrete subclass finds the views in the inflated layout and passes them up in
 * the constructor's parameter order, which matches the field order. Nothing is bound from
 * expressions, so the base only stores the references.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base of the speaker dust / water removal screen (layout activity_ash_removal): two tabs, three
 * animations, the progress bar and the two action texts. No variables.
 */
public abstract class AshRemovalBinding extends ViewDataBinding {
    @NonNull public final ImageView ivBack;
    /**
     * The tab containers and indicators are plain View, so a subclass that swaps two of them still
     * compiles but wires the wrong views.
     */
    @NonNull public final View layoutTabSpeaker;
    @NonNull public final TextView tvTabSpeaker;
    @NonNull public final View indicatorSpeaker;
    @NonNull public final View layoutTabWater;
    @NonNull public final TextView tvTabWater;
    @NonNull public final View indicatorWater;
    @NonNull public final LottieAnimationView animSpeaker;
    @NonNull public final LottieAnimationView animEarSpeaker;
    @NonNull public final LottieAnimationView animWater;
    /**
     * The bar's range and progress are set by the screen's code; this class only keeps the
     * reference.
     */
    @NonNull public final ProgressBar progressBar;
    @NonNull public final TextView tvCleanSpeaker;
    @NonNull public final TextView tvAction;
    /** The names DialogClickListener kind 0 reads for the same views: earpiece animation, the
     * speaker animation it hides, the water animation and the progress bar. */

    protected AshRemovalBinding(Object bindingComponent, View root, ImageView ivBack, View layoutTabSpeaker,
                                TextView tvTabSpeaker, View indicatorSpeaker, View layoutTabWater, TextView tvTabWater,
                                View indicatorWater, LottieAnimationView animSpeaker, LottieAnimationView animEarSpeaker,
                                LottieAnimationView animWater, ProgressBar progressBar, TextView tvCleanSpeaker, TextView tvAction) {
        // The 0 tells ViewDataBinding that this layout has no observable fields to watch, since it
        // declares no variables.
        super(bindingComponent, root, 0);
        this.ivBack = ivBack;
        this.layoutTabSpeaker = layoutTabSpeaker;
        this.tvTabSpeaker = tvTabSpeaker;
        this.indicatorSpeaker = indicatorSpeaker;
        this.layoutTabWater = layoutTabWater;
        this.tvTabWater = tvTabWater;
        this.indicatorWater = indicatorWater;
        this.animSpeaker = animSpeaker;
        this.animEarSpeaker = animEarSpeaker;
        this.animWater = animWater;
        this.progressBar = progressBar;
        this.tvCleanSpeaker = tvCleanSpeaker;
        this.tvAction = tvAction;
    }
}
