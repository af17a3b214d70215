/*
 * Holds a LinearLayout root, a nested LinearLayout, two TextViews and an OutsideConfirmTextView
 * under fixed field names. The constructor only assigns, and getRoot returns the outer
 * LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meta.onekeyboost.function.main.me.setting.recall.OutsideConfirmTextView;

public final class RecallListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout topLl;

  /**
   * tvCancel and tvTitle are both TextView, so swapping those two arguments also compiles without
   * warning.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final OutsideConfirmTextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * rootView and topLl share a type, so a swapped argument still compiles.
   */
  public RecallListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout topLl,
      @NonNull TextView tvCancel, @NonNull OutsideConfirmTextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.topLl = topLl;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns rootView, not topLl.
    return rootView;
  }
}
