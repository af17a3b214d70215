/*
 * View binding of the antivirus activity: the caller passes the ConstraintLayout root and three of
 * its views, and getRoot returns that root.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of activity_antivirus: the ad frames and the back title over the fragment container. */
public final class ActivityAntivirusBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final FrameLayout adBanner;
    @NonNull public final FrameLayout fit;
    @NonNull public final TextView tvBack;

    /**
     * The two FrameLayout parameters sit next to each other, so swapping adBanner and fit compiles
     * but puts content in the wrong frame.
     */
    public ActivityAntivirusBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout adBanner,
                                    @NonNull FrameLayout fit, @NonNull TextView tvBack) {
        this.root = root;
        this.adBanner = adBanner;
        this.fit = fit;
        this.tvBack = tvBack;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
