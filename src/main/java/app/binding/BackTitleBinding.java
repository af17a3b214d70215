/*
 * Gives typed access to a back image and a title inside a ConstraintLayout root. The views come
 * either from the constructor or from bind, which looks each child up by id under the given view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.optimize.clean.onekeyboost.R;

public final class BackTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView backView;
    @NonNull
    public final TextView titleText;

    public BackTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backView = backView;
        this.titleText = titleText;
    }

    // Throws with the resource name of the first required child that is missing.
    @NonNull
    public static BackTitleBinding bind(@NonNull View view) {
        // id always names the lookup about to run, so on failure it names the first child that was
        // not found. For example, if the back image is present but the title is not, id ends at
        // the title's id.
        int id = R.id.iv_back;
        ImageView backView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
        if (backView != null) {
            id = R.id.tv_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
            if (titleText != null) {
                // The root cast assumes the passed view is a ConstraintLayout; a view of any other
                // type throws ClassCastException here.
                return new BackTitleBinding((ConstraintLayout) view, backView, titleText);
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
