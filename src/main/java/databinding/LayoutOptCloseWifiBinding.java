/*
 * Wraps an inflated layout_opt_close_wifi: the LinearLayout root, its Lottie animation and the
 * description text, each passed in and kept as a final field, with getRoot returning the root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/** View binding of layout_opt_close_wifi. */
public final class LayoutOptCloseWifiBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final LottieAnimationView lottie;
    @NonNull public final TextView tvDes;

    public LayoutOptCloseWifiBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView lottie, @NonNull TextView tvDes) {
        this.rootView = rootView;
        this.lottie = lottie;
        this.tvDes = tvDes;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
