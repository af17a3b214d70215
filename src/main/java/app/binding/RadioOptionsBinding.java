/*
 * Holds a RadioGroup root, two AppCompatRadioButtons, a second RadioGroup and a TextView; the
 * constructor stores them as given, and getRoot returns the outer RadioGroup.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

public final class RadioOptionsBinding implements ViewBinding {
  @NonNull
  public final RadioGroup rootView;

  @NonNull
  public final AppCompatRadioButton radioFirst;

  @NonNull
  public final AppCompatRadioButton radioSecond;

  /**
   * groupSecond has the same type as rootView, so mixing them up still compiles; getRoot always
   * returns rootView, whatever was passed there.
   */
  @NonNull
  public final RadioGroup groupSecond;

  @NonNull
  public final TextView textView;

  public RadioOptionsBinding(@NonNull RadioGroup rootView,
      @NonNull AppCompatRadioButton radioFirst, @NonNull AppCompatRadioButton radioSecond,
      @NonNull RadioGroup groupSecond, @NonNull TextView textView) {
    this.rootView = rootView;
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.groupSecond = groupSecond;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
