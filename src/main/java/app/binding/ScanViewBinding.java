/*
 * Pairs a ConstraintLayout root with one OptScanView, giving callers typed access to it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meta.onekeyboost.function.opt.OptScanView;

public final class ScanViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final OptScanView scanView;

  public ScanViewBinding(@NonNull ConstraintLayout rootView, @NonNull OptScanView scanView) {
    this.rootView = rootView;
    this.scanView = scanView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Hands back the constructor's root, not scanView.
    return rootView;
  }

}
