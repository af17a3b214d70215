/*
 * Wraps view_shut_down_app's root, icon, label and progress text so a caller can set them
 * directly. The constructor stores them, and getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of view_shut_down_app: icon, label and "i/n" of the app being stopped. */
public final class ViewShutDownAppBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ImageView appIcon;
    @NonNull public final TextView appName;
    @NonNull public final TextView shuttingDownPercent;

    public ViewShutDownAppBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon, @NonNull TextView appName, @NonNull TextView shuttingDownPercent) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.appName = appName;
        this.shuttingDownPercent = shuttingDownPercent;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
