/*
 * Holds a ConstraintLayout root, a top LinearLayout, cancel and title texts, a description
 * AppCompatTextView, and a confirm view of the custom OutsideConfirmTextView type. The constructor
 * only stores the views passed to it, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meta.onekeyboost.function.main.me.setting.recall.OutsideConfirmTextView;

public final class OutsideConfirmDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout topLl;
    @NonNull
    public final TextView tvCancel;

    /**
     * Typed as OutsideConfirmTextView rather than TextView, so callers reach its own members
     * without casting.
     */
    @NonNull
    public final OutsideConfirmTextView tvConfirm;

    @NonNull
    public final AppCompatTextView tvDes;

    @NonNull
    public final TextView tvTitle;

    /**
     * tvCancel and tvTitle are both TextView, so swapping them compiles silently.
     */
    public OutsideConfirmDialogBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout topLl, @NonNull TextView tvCancel, @NonNull OutsideConfirmTextView tvConfirm, @NonNull AppCompatTextView tvDes, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.topLl = topLl;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvDes = tvDes;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout passed as rootView, not topLl.
        return this.rootView;
    }
}
