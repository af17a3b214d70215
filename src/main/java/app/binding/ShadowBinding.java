/*
 * Abstract data binding base that stores a single View as shadowView, handed in by a subclass such
 * as ShadowFrameBinding, and declares no observed local fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ShadowBinding extends ViewDataBinding {
  @NonNull
  public final View shadowView;

  public ShadowBinding(Object _bindingComponent, View _root, View shadowView) {
    super(_bindingComponent, _root, 0);
    this.shadowView = shadowView;
  }
}
