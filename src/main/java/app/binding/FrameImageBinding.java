/*
 * Holds a ConstraintLayout root with a FrameLayout container, an icon and a title, set once in the
 * constructor and never changed.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    /**
     * The caller must pass the views from the matching layout; nothing here checks them.
     */
    public FrameImageBinding(@NonNull ConstraintLayout root,
                             @NonNull FrameLayout frameContainer,
                             @NonNull ImageView iconView,
                             @NonNull TextView titleView) {
        this.root = root;
        this.frameContainer = frameContainer;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the outer ConstraintLayout, which is the view to attach or inflate into.
        return root;
    }
}
