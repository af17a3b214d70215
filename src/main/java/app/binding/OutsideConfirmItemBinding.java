/*
 * Holds a ConstraintLayout root, an icon, a top LinearLayout, cancel and title texts, an
 * AppCompatTextView description, and an OutsideConfirmTextView confirm view. The constructor keeps
 * each reference as passed and getRoot returns the root, so callers reach children only through
 * these fields.
 */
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

public final class OutsideConfirmItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout topLl;
    @NonNull
    public final TextView tvCancel;

    /**
     * The custom type is kept so its own members are reachable without casting.
     */
    @NonNull
    public final OutsideConfirmTextView tvConfirm;

    @NonNull
    public final AppCompatTextView tvDes;

    @NonNull
    public final TextView tvTitle;

    /**
     * tvCancel and tvTitle share the TextView type, so the argument order is the only thing
     * that tells them apart.
     */
    public OutsideConfirmItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon, @NonNull LinearLayout topLl, @NonNull TextView tvCancel, @NonNull OutsideConfirmTextView tvConfirm, @NonNull AppCompatTextView tvDes, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.topLl = topLl;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvDes = tvDes;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout given as rootView, not topLl.
        return this.rootView;
    }
}
