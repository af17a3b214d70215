package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base class for data-binding layouts with a title and content; it passes 0 observed local fields.
 */
public abstract class AbstractTitleContentBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;

    public AbstractTitleContentBinding(Object bindingComponent, View view, TextView title, TextView content) {
        super(bindingComponent, view, 0);
        this.titleText = title;
        this.contentText = content;
    }
}
