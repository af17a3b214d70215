/*
 * Abstract data binding base that holds an ImageView and three TextViews as iconView, titleText,
 * contentText and actionText, for subclasses that map a layout and pass the views in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding extends ViewDataBinding {
  public static final int NONE;

  static {
    NONE = 0;
  }

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView actionText;

  public ThreeTextBinding(Object _bindingComponent, View _root, ImageView iconView,
      TextView titleText, TextView contentText, TextView actionText) {
    // The three TextView parameters share a type, so the compiler does not check their order in a
    // subclass call; 0 declares no observed local fields.
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.titleText = titleText;
    this.contentText = contentText;
    this.actionText = actionText;
  }
}
