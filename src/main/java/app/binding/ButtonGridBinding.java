/*
 * Holds direct references to a LinearLayout root and ten Buttons inside it, so callers reach each
 * view through a field instead of looking it up by id. The constructor stores each argument in the
 * matching final field, and getRoot hands back the LinearLayout. The caller that builds this
 * object decides which Button fills which slot.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Every field is public and final, so the references are fixed at construction and read directly,
 * with no getters.
 */
public final class ButtonGridBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final Button fourthButton;

  @NonNull
  public final Button fifthButton;

  @NonNull
  public final Button sixthButton;

  @NonNull
  public final Button seventhButton;

  @NonNull
  public final Button eighthButton;

  @NonNull
  public final Button ninthButton;

  @NonNull
  public final Button tenthButton;

  public ButtonGridBinding(@NonNull LinearLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull Button thirdButton, @NonNull Button fourthButton,
      @NonNull Button fifthButton, @NonNull Button sixthButton, @NonNull Button seventhButton,
      @NonNull Button eighthButton, @NonNull Button ninthButton, @NonNull Button tenthButton) {
    // No argument is checked here; @NonNull is only an annotation, so a null passed in is stored
    // as is. The ten Button parameters share one type, so the compiler cannot catch two of them
    // passed in swapped order.
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.seventhButton = seventhButton;
    this.eighthButton = eighthButton;
    this.ninthButton = ninthButton;
    this.tenthButton = tenthButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
