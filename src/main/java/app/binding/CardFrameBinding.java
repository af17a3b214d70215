/*
 * Bundles a FrameLayout root, a CardView and a second FrameLayout so callers can use them by
 * field; the constructor only assigns, and getRoot returns the root FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout frameContainer;

  public CardFrameBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull FrameLayout frameContainer) {
    // rootView and frameContainer have the same type, so arguments passed in the wrong order still
    // compile.
    this.rootView = rootView;
    this.cardView = cardView;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
