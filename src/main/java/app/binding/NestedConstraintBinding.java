/*
 * Holds two ConstraintLayouts, the first returned by getRoot and the second kept as
 * contentContainer; both come straight from the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class NestedConstraintBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout contentContainer;

    /**
     * Both arguments are ConstraintLayouts, so swapping them compiles but makes getRoot return the
     * content container.
     */
    public NestedConstraintBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentContainer) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
