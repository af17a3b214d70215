/*
 * Subclasses pass only the component and root; the 0 means ViewDataBinding tracks no observable
 * fields for them.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Base of the bindings whose views are all looked up by the code itself; it holds no view field. */
public abstract class BaseCenterBinding extends ViewDataBinding {
    public BaseCenterBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
