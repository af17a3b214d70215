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
 * Plain view binding. The fields are set once in the constructor and never rebound, with no
 * variables or dirty flags. tvOutsideConfirm is typed as OutsideConfirmTextView, so the layout
 * must use that view class.
 */
public final class OutsideConfirmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llGroup;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final OutsideConfirmTextView tvOutsideConfirm;

    @NonNull
    public final AppCompatTextView tvAction;

    @NonNull
    public final TextView tvContent;

    public OutsideConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
                                  @NonNull LinearLayout llGroup, @NonNull TextView tvTitle,
                                  @NonNull OutsideConfirmTextView tvOutsideConfirm,
                                  @NonNull AppCompatTextView tvAction, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.llGroup = llGroup;
        this.tvTitle = tvTitle;
        this.tvOutsideConfirm = tvOutsideConfirm;
        this.tvAction = tvAction;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
