package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a list layout with a close icon, title, action text and divider. Zero local fields.
 * Subclasses fill the fields by position, so a field may hold a view whose id differs from its
 * name.
 */
public abstract class ListContainerBinding extends ViewDataBinding {

    public static final int rootIndex = 0;
    // views
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    @NonNull
    public final android.widget.LinearLayout llContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvAction;
    @NonNull
    public final android.view.View divider;

    public ListContainerBinding(Object _bindingComponent, View _root,
                                   FrameLayout container, AppCompatImageView ivClose, LinearLayout llContainer, RecyclerView rvList, TextView tvTitle, TextView tvAction, View divider) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.ivClose = ivClose;
        this.llContainer = llContainer;
        this.rvList = rvList;
        this.tvTitle = tvTitle;
        this.tvAction = tvAction;
        this.divider = divider;
    }
}
