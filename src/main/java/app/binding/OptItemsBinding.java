/*
 * View binding for an optimization screen. It holds a Lottie animation and a scan container. It
 * also holds four OptStatusView header rows: scan, shutting down apps, closing Wi-Fi and dimming
 * the screen. Three detail views go with the last three rows. Every reference is final and set
 * once in the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.meta.onekeyboost.function.opt.OptCloseWifiView;
import com.meta.onekeyboost.function.opt.OptDimScreenView;
import com.meta.onekeyboost.function.opt.OptShutDownAppView;
import com.meta.onekeyboost.function.opt.OptStatusView;

public final class OptItemsBinding implements ViewBinding {
    /**
     * Outer container that getRoot returns. clScan is a separate nested ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LottieAnimationView lottie;

    @NonNull
    public final ConstraintLayout clScan;

    @NonNull
    public final OptDimScreenView viewDimScreen;

    /**
     * The four top* rows share the OptStatusView type, so which row a field names depends on the
     * constructor's argument order.
     */
    @NonNull
    public final OptStatusView topShutDownApp;

    @NonNull
    public final OptStatusView topCloseWifi;

    @NonNull
    public final OptStatusView topScan;

    @NonNull
    public final OptStatusView topDimScreen;

    /**
     * The detail views each have their own type, so the compiler catches a swap among them, unlike
     * the status rows.
     */
    @NonNull
    public final OptShutDownAppView viewShutDown;

    @NonNull
    public final OptCloseWifiView viewCloseWifi;

    /**
     * Parameters are in layout order, not field order. topCloseWifi to topShutDownApp share a type, so
     * swapped arguments compile but mix up the rows.
     */
    public OptItemsBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clScan,
                           @NonNull LottieAnimationView lottie, @NonNull OptStatusView topCloseWifi,
                           @NonNull OptStatusView topDimScreen, @NonNull OptStatusView topScan,
                           @NonNull OptStatusView topShutDownApp, @NonNull OptCloseWifiView viewCloseWifi,
                           @NonNull OptDimScreenView viewDimScreen,
                           @NonNull OptShutDownAppView viewShutDown) {
        this.root = root;
        this.lottie = lottie;
        this.clScan = clScan;
        this.viewDimScreen = viewDimScreen;
        this.topShutDownApp = topShutDownApp;
        this.topCloseWifi = topCloseWifi;
        this.topScan = topScan;
        this.topDimScreen = topDimScreen;
        this.viewShutDown = viewShutDown;
        this.viewCloseWifi = viewCloseWifi;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the outer root, not clScan.
        return root;
    }
}
