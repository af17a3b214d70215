/*
 * Binds a dialog layout that has no binding variables. The constructor maps the inflated tree into
 * a six-slot array, keeps only the root FrameLayout and marks the binding dirty. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the object's lock.
 * executeBindings only clears the flags, since no view is updated from data.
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

public final class CloseDialogBinding extends BaseCenterBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps five layout ids to slots 1 to 5 of the array that mapBindings fills; slot 0 is left for
    // the root view, which is why 6 is passed as the size below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.parent, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_content, 3);
    sViewsWithIds.put(R.id.tv_action_but, 4);
    sViewsWithIds.put(R.id.iv_close, 5);
  }

  // views
  @NonNull
  public final FrameLayout mboundView0;

  @SuppressWarnings("WeakerAccess")
  public CloseDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds);
    // Slot 0 is the layout's root FrameLayout; the views in slots 1 to 5 are not stored in fields
    // by this constructor.
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can be found from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only dirty bit this class sets; requestRebind then schedules executeBindings
      // for a later pass.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value counts as pending, including the all-ones starting value of the field.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any variable id without storing the value.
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
      // Nothing is bound from data, so executing only resets the flags, after which
      // hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
