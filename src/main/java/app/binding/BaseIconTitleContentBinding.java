/*
 * Abstract data-binding holder for a layout with an icon, a ConstraintLayout container, and title
 * and content texts; subclasses locate the views and the constructor stores them unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseIconTitleContentBinding extends ViewDataBinding {
    public static final int INCLUDE_COUNT;

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout containerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;

    static {
        INCLUDE_COUNT = 0;
    }

    public BaseIconTitleContentBinding(Object bindingComponent, View view, ImageView icon, ConstraintLayout container, TextView title, TextView content) {
        // The 0 tells ViewDataBinding there are no observable local fields to track, which matches
        // INCLUDE_COUNT.
        super(bindingComponent, view, 0);
        this.iconView = icon;
        this.containerView = container;
        this.titleText = title;
        this.contentText = content;
    }
}
