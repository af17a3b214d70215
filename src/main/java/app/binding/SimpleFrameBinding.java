/*
 * Abstract data binding base keeping one FrameLayout passed by its subclass; the 0 given to
 * ViewDataBinding means it registers no observable local fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleFrameBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.FrameLayout container;

    public SimpleFrameBinding(Object _bindingComponent, View _root,
                                 FrameLayout container) {
        super(_bindingComponent, _root, 0);
        this.container = container;
    }
}
