package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meta.onekeyboost.function.main.me.setting.recall.OutsideConfirmTextView;

/**
 * Holds the recall list views, in the same field shapes as RecallSettingBinding. Every field is
 * final and assigned once.
 */
public final class RecallListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final OutsideConfirmTextView outsideConfirmText;

  @NonNull
  public final TextView contentText;

  /**
   * rootView and optionsLayout share a type, so a swapped argument still compiles.
   */
  public RecallListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout optionsLayout,
      @NonNull TextView titleText, @NonNull OutsideConfirmTextView outsideConfirmText,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.optionsLayout = optionsLayout;
    this.titleText = titleText;
    this.outsideConfirmText = outsideConfirmText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns rootView, not optionsLayout.
    return rootView;
  }
}
