/*
 * Holds the views of a ConstraintLayout row: an icon, a divider, three text views and two
 * ConstraintLayout Group objects. The Groups let a caller show or hide the views each one
 * references with a single visibility call. Every field is final and set only in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class GroupedViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final Group groupPrimary;

    @NonNull
    public final Group groupSecondary;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final TextView subtitleView;

    /**
     * The parameter order differs from the field order: titleView comes before iconView, and the
     * Groups come last. contentView and subtitleView share a type, so swapping them still compiles
     * but binds the wrong text view.
     */
    public GroupedViewBinding(@NonNull ConstraintLayout root,
                              @NonNull View divider,
                              @NonNull TextView titleView,
                              @NonNull ImageView iconView,
                              @NonNull TextView contentView,
                              @NonNull TextView subtitleView,
                              @NonNull Group groupPrimary,
                              @NonNull Group groupSecondary) {
        this.root = root;
        this.divider = divider;
        this.groupPrimary = groupPrimary;
        this.groupSecondary = groupSecondary;
        this.iconView = iconView;
        this.titleView = titleView;
        this.contentView = contentView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the ConstraintLayout that contains every other referenced view.
        return root;
    }
}
