/*
 * Holds the root, the clean-up button, the count text and the notification RecyclerView of an
 * inflated fragment_notification_details; the constructor only stores them.
 */
package databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of fragment_notification_details: clean button, count and the notification list. */
public final class FragmentNotificationDetailsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView cleanUp;
    @NonNull
    public final TextView notificationClearNum;
    @NonNull
    public final RecyclerView recycle;

    public FragmentNotificationDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cleanUp,
            @NonNull TextView notificationClearNum, @NonNull RecyclerView recycle) {
        this.rootView = rootView;
        this.cleanUp = cleanUp;
        this.notificationClearNum = notificationClearNum;
        this.recycle = recycle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
