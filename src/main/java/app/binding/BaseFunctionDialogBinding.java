/*
 * Abstract base storing the five views of the exit dialog, filled once by a subclass through the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Base of dialog_exit_intercept's binding: function icon, title, text, action and close. */
public abstract class BaseFunctionDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView btnAction;
    @NonNull
    public final TextView btnClose;
    @NonNull
    public final TextView tvTitle;

    /**
     * Four TextView parameters sit side by side in field order (desc, action, close, title). A
     * subclass passing them in another order compiles but sets text on the wrong view.
     */
    public BaseFunctionDialogBinding(Object component, View root, ImageView ivIcon, TextView tvDesc,
            TextView btnAction, TextView btnClose, TextView tvTitle) {
        super(component, root, 0);
        this.ivIcon = ivIcon;
        this.tvDesc = tvDesc;
        this.btnAction = btnAction;
        this.btnClose = btnClose;
        this.tvTitle = tvTitle;
    }
}
