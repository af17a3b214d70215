/*
 * Holds a ConstraintLayout root, title and content texts, and a RecyclerView; the constructor
 * stores each view and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final RecyclerView listView;

    /**
     * titleText and contentText share the TextView type, so only argument order keeps them apart.
     */
    public RecyclerTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull TextView contentText, @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentText = contentText;
        this.listView = listView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
