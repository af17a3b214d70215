package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meta.onekeyboost.function.main.me.setting.recall.OutsideConfirmTextView;

/**
 * Plain holder with no lookup or validation; each argument must already be a view of the declared
 * type.
 */
public final class OutsideConfirmIconBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleText;

    @NonNull
    public final OutsideConfirmTextView confirmText;

    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final TextView contentText;

    /**
     * titleText and contentText are both TextView, so a swap here compiles but binds the wrong
     * views.
     */
    public OutsideConfirmIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView, @NonNull LinearLayout container, @NonNull TextView titleText, @NonNull OutsideConfirmTextView confirmText, @NonNull AppCompatTextView actionText, @NonNull TextView contentText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.container = container;
        this.titleText = titleText;
        this.confirmText = confirmText;
        this.actionText = actionText;
        this.contentText = contentText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
