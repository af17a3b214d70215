/*
 * Wraps a layout made of a single ConstraintLayout with no child views referenced, so getRoot is
 * its only use.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SingleRootBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public SingleRootBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
