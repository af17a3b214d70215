/*
 * Keeps an ExpandableListView and three text views together with their ConstraintLayout root,
 * which getRoot returns for callers to display.
 */
package app.binding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ExpandableListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ExpandableListView expandableList;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * firstText, secondText and thirdText share the TextView type, so the compiler cannot catch
   * arguments passed out of order; position alone decides which field each one lands in.
   */
  public ExpandableListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableListView expandableList, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.expandableList = expandableList;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
