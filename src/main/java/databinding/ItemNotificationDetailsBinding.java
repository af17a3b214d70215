/*
 * Keeps the views of one item_notification_details row together, so an adapter can fill the icon,
 * name, description and use time without lookups. getRoot hands back the row's ConstraintLayout as
 * a plain View.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of item_notification_details: one notification row. */
public final class ItemNotificationDetailsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView appDesc;
    @NonNull
    public final ImageView appIcon;
    @NonNull
    public final TextView appName;
    @NonNull
    public final TextView useTime;

    /**
     * Every view is required, and the constructor stores each one as given.
     */
    public ItemNotificationDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appDesc,
            @NonNull ImageView appIcon, @NonNull TextView appName, @NonNull TextView useTime) {
        this.rootView = rootView;
        this.appDesc = appDesc;
        this.appIcon = appIcon;
        this.appName = appName;
        this.useTime = useTime;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
