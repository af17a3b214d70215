/*
 * Abstract base keeping a main tile's icon, new-tag badge, title and background view; a subclass
 * fills them once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of one main-screen tile (item_main_func_layout). */
public abstract class ItemMainFunctionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivNewTag;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewBg;

    /**
     * The two ImageView parameters come first, in field order, so passing the badge as the icon
     * would compile but swap the two images.
     */
    public ItemMainFunctionBinding(Object obj, View view, ImageView ivIcon, ImageView ivNewTag, TextView tvTitle, View viewBg) {
        super(obj, view, 0);
        this.ivIcon = ivIcon;
        this.ivNewTag = ivNewTag;
        this.tvTitle = tvTitle;
        this.viewBg = viewBg;
    }
}
