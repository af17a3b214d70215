/*
 * Abstract base that keeps the permission dialog's single button;
 * AllFileReadPermissionDialogBinding finds it by id and passes it here.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Base of dialog_all_file_read_permission_layout's binding: the button that asks for the access. */
public abstract class DialogAllFileReadPermissionLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnEnable;

    public DialogAllFileReadPermissionLayoutBinding(Object component, View root, TextView btnEnable) {
        // No observable fields are tracked, because the layout has no variables.
        super(component, root, 0);
        this.btnEnable = btnEnable;
    }
}
