/*
 * Plain view binding: whoever builds it passes the root and its four already found views, and
 * getRoot hands back that root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the list screen views. Every field is final and assigned once in the constructor.
 */
public final class FragmentScanResultVirusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * dividerView is typed as a bare View, so any view can fill it; only its reference is kept.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView subtitleText;

  /**
   * The RecyclerView gets no adapter or layout manager here; setting those is left to the caller.
   */
  @NonNull
  public final RecyclerView listView;

  /**
   * titleText and subtitleText are both TextView, so swapping them compiles but shows text in the
   * wrong place.
   */
  public FragmentScanResultVirusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull View dividerView, @NonNull TextView subtitleText, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.subtitleText = subtitleText;
    this.listView = listView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the outer ConstraintLayout.
    return rootView;
  }
}
