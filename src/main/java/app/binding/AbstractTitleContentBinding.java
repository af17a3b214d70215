package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base class for data-binding layouts with an open and a cancel button; it passes 0 observed
 * local fields.
 */
public abstract class AbstractTitleContentBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnOpen;
    @NonNull
    public final TextView btnCancel;

    public AbstractTitleContentBinding(Object bindingComponent, View view, TextView btnOpen, TextView btnCancel) {
        super(bindingComponent, view, 0);
        this.btnOpen = btnOpen;
        this.btnCancel = btnCancel;
    }
}
