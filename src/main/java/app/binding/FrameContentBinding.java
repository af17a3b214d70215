/*
 * Abstract data binding base that exposes one FrameLayout as frameContainer;
 * FrameContentBindingImpl supplies that view from slot 0 of its mapped array.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContentBinding extends ViewDataBinding {
  public static final int NONE;

  static {
    NONE = 0;
  }

  @NonNull
  public final FrameLayout frameContainer;

  public FrameContentBinding(Object _bindingComponent, View _root, FrameLayout frameContainer) {
    // The 0 declares no observed local fields, which fits the subclass's onFieldChange returning
    // false.
    super(_bindingComponent, _root, 0);
    this.frameContainer = frameContainer;
  }
}
