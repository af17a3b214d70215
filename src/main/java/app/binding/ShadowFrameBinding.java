/*
 * Binds a layout whose root FrameLayout holds a view with id shadow, with no variables. The public
 * constructor maps the tree once into a two-slot array and forwards it to a private constructor.
 * There slot 1 goes to the base class as shadowView and slot 0 is kept as mboundView0. It then
 * clears the root's tag, stores the binding on the root and sets the dirty bit read by
 * hasPendingBindings and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.optimize.clean.onekeyboost.R;

public final class ShadowFrameBinding extends ShadowBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // shadow maps to slot 1; slot 0 is the root, hence the size of 2 below.
    sViewsWithIds.put(R.id.shadow, 1);
  }

  // views
  @NonNull
  public final FrameLayout mboundView0;

  @SuppressWarnings("WeakerAccess")
  public ShadowFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Java allows no statement before this(...), so the mapping happens in the argument list; one
    // array then feeds both the super call and the field assignment.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  // Maps the layout's views once and hands the shadow view to the base class.
  private ShadowFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (View) bindings[1]);
    // The cast throws ClassCastException if slot 0 holds a view that is not a FrameLayout.
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets the one dirty bit; requestRebind schedules executeBindings.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is bound from data, so only the flags are reset.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
