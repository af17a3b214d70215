/*
 * Abstract data binding base that holds one TextView as textContent; TitleActionBinding fills it
 * from slot 3 of its mapped array.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextContentBinding extends ViewDataBinding {
  public static final int NONE;

  static {
    NONE = 0;
  }

  @NonNull
  public final TextView textContent;

  public TextContentBinding(Object _bindingComponent, View _root, TextView textContent) {
    super(_bindingComponent, _root, 0);
    this.textContent = textContent;
  }
}
