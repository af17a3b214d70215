/*
 * Abstract base that keeps the back dialog's three buttons as final fields, which a subclass fills
 * in constructor order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Base of dialog_back_intercept's binding: close icon (cancel), continue (ok) and exit. */
public abstract class BaseDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnCancel;
    @NonNull
    public final TextView btnOk;
    @NonNull
    public final TextView btnExit;

    public BaseDialogBinding(Object component, View root, ImageView btnCancel, TextView btnOk, TextView btnExit) {
        // No observable fields are tracked: the dialog binds no variables, so only the view
        // references matter.
        super(component, root, 0);
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.btnExit = btnExit;
    }
}
