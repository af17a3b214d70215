/*
 * Abstract data-binding base that keeps the count view a subclass passes up. The 0 given to
 * ViewDataBinding declares no observed local fields.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the TikTok video list binding (app.binding.ListContainerBinding): the view that shows how
 * many videos were found.
 */
public abstract class TikTokListBinding extends ViewDataBinding {
    @NonNull
    public final TextView countView;

    protected TikTokListBinding(Object bindingComponent, View root, TextView countView) {
        super(bindingComponent, root, 0);
        this.countView = countView;
    }
}
