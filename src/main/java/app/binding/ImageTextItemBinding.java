/*
 * Holds an icon and a title text with a LinearLayout that getRoot returns; the constructor only
 * stores the views it is given.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageTextItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleText;

    public ImageTextItemBinding(@NonNull LinearLayout container, @NonNull ImageView iconView, @NonNull TextView titleText) {
        this.container = container;
        this.iconView = iconView;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // The container field doubles as the root, since no separate root view is kept.
        return this.container;
    }
}
