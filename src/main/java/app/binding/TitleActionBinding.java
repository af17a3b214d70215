/*
 * Binds a layout with a ConstraintLayout root and three id-mapped views, keeping only slot 3, as
 * textContent in the base class. The public constructor maps the tree once into a four-slot array
 * and hands it to a private constructor. That constructor passes slot 3 to super, clears the
 * root's tag, stores the binding on the root and sets the dirty bit. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.optimize.clean.onekeyboost.R;

public final class TitleActionBinding extends TextContentBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Ids fill slots 1 to 3 in this order; tv_action_btn lands in slot 3, the slot passed to super
    // as textContent.
    sViewsWithIds.put(R.id.iv_icon_view, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_action_btn, 3);
  }

  @SuppressWarnings("WeakerAccess")
  public TitleActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array is built in the this(...) argument list because no statement may come before that
    // call, so a single mapping serves the whole construction.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  // Maps the layout's views once and hands the action text view to the base class.
  private TitleActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view in slot 3 that is not a TextView throws ClassCastException here.
    super(bindingComponent, root, (TextView) bindings[3]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Each call sets exactly bit 0x1, so hasPendingBindings stays true until executeBindings
      // clears it.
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
      // No view is updated from data, so clearing the flags is the whole rebind.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
