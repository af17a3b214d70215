/*
 * Holds an icon image and a title text with a ConstraintLayout root; the constructor stores them
 * as given and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IconTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleText;

    public IconTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Only the root is returned; the icon and title are reached through their own fields.
        return rootView;
    }
}
