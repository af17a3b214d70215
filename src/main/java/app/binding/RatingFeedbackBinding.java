/*
 * Holds a LinearLayout root, an EditText for input, a RatingBar, and title and submit texts; the
 * constructor stores each view and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RatingFeedbackBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView submitText;

    /**
     * titleText and submitText are both TextView, so their order in the call is the only thing
     * keeping them apart.
     */
    public RatingFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText inputField, @NonNull RatingBar ratingBar, @NonNull TextView titleText, @NonNull TextView submitText) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.ratingBar = ratingBar;
        this.titleText = titleText;
        this.submitText = submitText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
