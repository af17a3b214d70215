/*
 * Collects fourteen views by field: three ConstraintLayouts, a FrameLayout, a LottieAnimationView,
 * an OptScanView, four OptStatusView fields, a TextView, and an OptCloseWifiView, an
 * OptDimScreenView and an OptShutDownAppView. Only the constructor writes the fields, and getRoot
 * only reads rootLayout. Other code reads these fields to drive the views. Which argument fills
 * which field rests entirely on the caller's argument order.
 */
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
 * All fields are public final references with no setters, so a different view set needs a new
 * binding object.
 */
public final class OptimizeScanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clScan;

  @NonNull
  public final FrameLayout fit;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final OptScanView scanView;

  /**
   * topCloseWifi, topDimScreen, topScan and topShutDownApp share the OptStatusView type, so the
   * compiler cannot catch two of them passed in swapped order; the three ConstraintLayout
   * parameters have the same risk.
   */
  @NonNull
  public final OptStatusView topCloseWifi;

  @NonNull
  public final OptStatusView topDimScreen;

  @NonNull
  public final OptStatusView topScan;

  @NonNull
  public final OptStatusView topShutDownApp;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final OptCloseWifiView viewCloseWifi;

  @NonNull
  public final OptDimScreenView viewDimScreen;

  @NonNull
  public final OptShutDownAppView viewShutDown;

  public OptimizeScanBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clScan, @NonNull FrameLayout fit,
      @NonNull ConstraintLayout header, @NonNull LottieAnimationView lottieView,
      @NonNull OptScanView scanView, @NonNull OptStatusView topCloseWifi,
      @NonNull OptStatusView topDimScreen, @NonNull OptStatusView topScan,
      @NonNull OptStatusView topShutDownApp, @NonNull TextView titleText,
      @NonNull OptCloseWifiView viewCloseWifi, @NonNull OptDimScreenView viewDimScreen,
      @NonNull OptShutDownAppView viewShutDown) {
    // Fields are assigned in parameter order with no null checks; @NonNull is not enforced at
    // runtime, so a null argument is kept and only fails when the field is used.
    this.rootLayout = rootLayout;
    this.clScan = clScan;
    this.fit = fit;
    this.header = header;
    this.lottieView = lottieView;
    this.scanView = scanView;
    this.topCloseWifi = topCloseWifi;
    this.topDimScreen = topDimScreen;
    this.topScan = topScan;
    this.topShutDownApp = topShutDownApp;
    this.titleText = titleText;
    this.viewCloseWifi = viewCloseWifi;
    this.viewDimScreen = viewDimScreen;
    this.viewShutDown = viewShutDown;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns rootLayout, not clScan or header, though all three are ConstraintLayouts.
    return rootLayout;
  }
}
