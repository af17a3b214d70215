/*
 * View binding that pairs a ConstraintLayout root with the RecyclerView inside it. The caller
 * constructs it with both views already found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ViewVirusResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only the reference is kept; the adapter and layout manager are set by whoever uses the
   * binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * View binding for a ConstraintLayout root holding one RecyclerView; getRoot returns that
   * layout.
   */
  public ViewVirusResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
