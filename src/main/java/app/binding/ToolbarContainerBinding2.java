/*
 * Abstract data binding base for a layout with top and bottom FrameLayouts and an included layout,
 * whose own BackTitleBinding is kept in include; the 0 passed to ViewDataBinding declares no
 * observable local fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarContainerBinding2 extends ViewDataBinding {

    public static final int rootIndex = 0;
    // views
    @NonNull
    public final android.widget.FrameLayout flTop;
    @NonNull
    public final android.widget.FrameLayout flBottom;
    @NonNull
    public final app.binding.BackTitleBinding include;

    public ToolbarContainerBinding2(Object _bindingComponent, View _root,
                                       FrameLayout flTop, FrameLayout flBottom, BackTitleBinding include) {
        super(_bindingComponent, _root, 0);
        this.flTop = flTop;
        this.flBottom = flBottom;
        this.include = include;
    }
}
