/*
 * Abstract base holding a guide list row's icon and name views; a subclass finds them in the row
 * layout and passes them up once.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of one app in the new-user guide's list (item_noob_guide_app_layout). */
public abstract class ItemGuideAppBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvName;

    public ItemGuideAppBinding(Object component, View root, ImageView ivIcon, TextView tvName) {
        // The 0 means no observable fields are tracked, since the row binds no variables.
        super(component, root, 0);
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }
}
