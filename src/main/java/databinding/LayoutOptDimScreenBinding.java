/*
 * Wraps layout_opt_dim_screen's root, Lottie view and both permission states. The has-permission
 * text and the no-permission row are held at the same time, and which of them shows is left to the
 * caller.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/** View binding of layout_opt_dim_screen: the dimmed text, or the no-permission row. */
public final class LayoutOptDimScreenBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final LinearLayout llNoPermission;
    @NonNull public final LottieAnimationView lottie;
    @NonNull public final TextView tvHasPermission;
    @NonNull public final TextView tvNoPermission;

    /**
     * The order is root, no-permission row, Lottie, then has- and no-permission text; the two
     * TextViews share a type, so their order is not checked when compiling.
     */
    public LayoutOptDimScreenBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNoPermission, @NonNull LottieAnimationView lottie,
                                     @NonNull TextView tvHasPermission, @NonNull TextView tvNoPermission) {
        this.rootView = rootView;
        this.llNoPermission = llNoPermission;
        this.lottie = lottie;
        this.tvHasPermission = tvHasPermission;
        this.tvNoPermission = tvNoPermission;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
