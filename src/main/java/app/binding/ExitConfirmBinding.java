/*
 * Gives named access to a ConstraintLayout root and four views in it: an ExitConfirmTextView, an
 * ImageView, a LinearLayout and a TextView. The constructor stores them as given and getRoot
 * returns the ConstraintLayout. The field types are the only check on which view lands in which
 * field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meta.onekeyboost.function.widget.ExitConfirmTextView;

public final class ExitConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ExitConfirmTextView exitConfirmView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final TextView textView;

  public ExitConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExitConfirmTextView exitConfirmView, @NonNull ImageView iconView,
      @NonNull LinearLayout linearContainer, @NonNull TextView textView) {
    // Assigned without null checks; the @NonNull marks are not enforced at runtime.
    this.rootView = rootView;
    this.exitConfirmView = exitConfirmView;
    this.iconView = iconView;
    this.linearContainer = linearContainer;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
