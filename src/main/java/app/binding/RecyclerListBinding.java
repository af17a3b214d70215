/*
 * Holds a ConstraintLayout root, a FrameLayout container, a nested toolbar binding, an icon, a
 * RecyclerView list and a ConstraintLayout bottom bar. The constructor stores them as passed and
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout containerView;
    /**
     * This is a nested GroupedTextBinding rather than a View, so the toolbar's children are
     * reached through that object's own fields.
     */
    @NonNull
    public final GroupedTextBinding toolbarView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final ConstraintLayout bottomBar;

    public RecyclerListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout containerView, @NonNull GroupedTextBinding toolbarView, @NonNull ImageView iconView, @NonNull RecyclerView listView, @NonNull ConstraintLayout bottomBar) {
        this.rootView = rootView;
        this.containerView = containerView;
        this.toolbarView = toolbarView;
        this.iconView = iconView;
        this.listView = listView;
        this.bottomBar = bottomBar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
