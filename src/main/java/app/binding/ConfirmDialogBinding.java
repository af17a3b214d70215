/*
 * Holds direct references to the root ConstraintLayout and six other views of a layout with an
 * icon, a top row, a title, a description and confirm and cancel texts, so callers reach each view
 * by field.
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

public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout topLl;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final OutsideConfirmTextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvCancel;

  /**
   * Parameter order is icon, top row, cancel, confirm, description, title, which differs from
   * the field order. Positional callers must follow it.
   */
  public ConfirmDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout topLl, @NonNull TextView tvCancel,
      @NonNull OutsideConfirmTextView tvConfirm, @NonNull AppCompatTextView tvDes,
      @NonNull TextView tvTitle) {
    // Each argument goes to the field of the same name; tvCancel and tvTitle are both TextView,
    // and tvDes as an AppCompatTextView also fits a TextView parameter, so swapped arguments
    // compile and bind the wrong views.
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.topLl = topLl;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root passed to the constructor.
    return rootView;
  }

}
