package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import databinding.TikTokListBinding;

/**
 * Base for a list layout with a select-all icon, title, count text (countView), clean button and
 * divider. Zero local fields.
 * Subclasses fill the fields by position, so a field may hold a view whose id differs from its
 * name.
 */
public abstract class ListContainerBinding extends TikTokListBinding {

    public static final int rootIndex = 0;
    // views
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivSelected;
    @NonNull
    public final android.widget.LinearLayout llContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvClean;
    @NonNull
    public final android.view.View divider;

    public ListContainerBinding(Object _bindingComponent, View _root,
                                   FrameLayout container, AppCompatImageView ivSelected, LinearLayout llContainer, RecyclerView rvList, TextView tvTitle, TextView tvAction, View divider, TextView tvClean) {
        super(_bindingComponent, _root, tvAction);
        this.container = container;
        this.ivSelected = ivSelected;
        this.llContainer = llContainer;
        this.rvList = rvList;
        this.tvTitle = tvTitle;
        this.tvClean = tvClean;
        this.divider = divider;
    }
}
