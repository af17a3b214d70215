/*
 * Holds a title and a content text with a ConstraintLayout root that getRoot returns; the
 * constructor stores the views as given.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    /**
     * Both texts are TextView, so swapping the second and third arguments compiles but binds them
     * the wrong way round.
     */
    public TitleContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull TextView contentText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
