/*
 * View binding for the WhatsApp scan page: a ConstraintLayout root and three TextViews. All are
 * final and are handed in by the caller as views it has already found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentWhatsAppScanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Parameters follow first, second, third, matching the field order; all three views are
   * non-null.
   */
  public FragmentWhatsAppScanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  /**
   * Gives back the same root the constructor received; the three TextViews are reached only
   * through their fields.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
