/*
 * Inflates the WhatsApp clean page and keeps its ConstraintLayout root and one FrameLayout. The
 * inflate factory builds it, and getRoot returns the inflated root for the caller to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.optimize.clean.onekeyboost.R;

/**
 * View binding for a ConstraintLayout root with one FrameLayout child; neither reference is null.
 */
public final class FragmentWhatsAppCleanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  public FragmentWhatsAppCleanBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
  }

  /** Inflates fragment_whats_app_clean, the WhatsApp clean page, without a parent. */
  @NonNull
  public static FragmentWhatsAppCleanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root's layout_ attributes are not turned into
    // LayoutParams. The container it is later added to supplies defaults instead.
    View root = inflater.inflate(R.layout.fragment_whats_app_clean, null, false);
    // The cast needs the layout root to be a ConstraintLayout, or inflate throws
    // ClassCastException. The frame is whichever view has the id ad_banner.
    return new FragmentWhatsAppCleanBinding((ConstraintLayout) root, root.findViewById(R.id.ad_banner));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
