package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.meta.onekeyboost.function.opt.OptCloseWifiView;
import com.meta.onekeyboost.function.opt.OptDimScreenView;
import com.meta.onekeyboost.function.opt.OptScanView;
import com.meta.onekeyboost.function.opt.OptShutDownAppView;
import com.meta.onekeyboost.function.opt.OptStatusView;

/**
 * Holds the optimize scan screen's fourteen views. All fields are final and set once, so a
 * re-inflated layout needs a new binding.
 */
public final class OptimizeScanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout panelLayout;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final OptScanView scanView;

  @NonNull
  public final OptStatusView statusViewOne;

  @NonNull
  public final OptStatusView statusViewTwo;

  @NonNull
  public final OptStatusView statusViewThree;

  @NonNull
  public final OptStatusView statusViewFour;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final OptCloseWifiView closeWifiView;

  @NonNull
  public final OptDimScreenView dimScreenView;

  @NonNull
  public final OptShutDownAppView shutDownAppView;

  /**
   * Several parameters share a type: three ConstraintLayouts and four OptStatusViews. A swapped
   * argument still compiles but wires the wrong view, so keep this order in step with every
   * caller.
   */
  public OptimizeScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout frameContainer,
      @NonNull ConstraintLayout panelLayout, @NonNull LottieAnimationView lottieView,
      @NonNull OptScanView scanView, @NonNull OptStatusView statusViewOne,
      @NonNull OptStatusView statusViewTwo, @NonNull OptStatusView statusViewThree,
      @NonNull OptStatusView statusViewFour, @NonNull TextView titleText,
      @NonNull OptCloseWifiView closeWifiView, @NonNull OptDimScreenView dimScreenView,
      @NonNull OptShutDownAppView shutDownAppView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.frameContainer = frameContainer;
    this.panelLayout = panelLayout;
    this.lottieView = lottieView;
    this.scanView = scanView;
    this.statusViewOne = statusViewOne;
    this.statusViewTwo = statusViewTwo;
    this.statusViewThree = statusViewThree;
    this.statusViewFour = statusViewFour;
    this.titleText = titleText;
    this.closeWifiView = closeWifiView;
    this.dimScreenView = dimScreenView;
    this.shutDownAppView = shutDownAppView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns rootView, not contentLayout or panelLayout, though all three are ConstraintLayouts.
    return rootView;
  }
}
