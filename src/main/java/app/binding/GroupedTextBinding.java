/*
 * Holds direct references to a ConstraintLayout root, a divider view, two ConstraintLayout Groups
 * and three TextViews, all supplied by the caller through the constructor. Nothing is looked up or
 * rebound here. getRoot returns the root so the holder satisfies the ViewBinding interface, and
 * each field stays fixed for the holder's life.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class GroupedTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final Group groupA;

    @NonNull
    public final Group groupB;

    @NonNull
    public final TextView tvA;

    @NonNull
    public final TextView tvB;

    @NonNull
    public final TextView tvC;

    public GroupedTextBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
                               @NonNull Group groupA, @NonNull Group groupB, @NonNull TextView tvA,
                               @NonNull TextView tvB, @NonNull TextView tvC) {
        this.rootView = rootView;
        this.divider = divider;
        this.groupA = groupA;
        this.groupB = groupB;
        this.tvA = tvA;
        this.tvB = tvB;
        this.tvC = tvC;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
