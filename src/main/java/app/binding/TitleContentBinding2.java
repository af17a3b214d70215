/*
 * Binds a layout whose LinearLayout root and two further TextViews fill slots 0 to 2 of a six-slot
 * array, with three id-mapped views in slots 3 to 5. Slots 2 and 1 go to the
 * AbstractTitleContentBinding constructor. This class then clears the tags on the root, btnOpen
 * and btnCancel, stores the binding on the root and sets the dirty bit. executeBindings is the one
 * method that does work: when bit 0x1 is set, it styles btnOpen and btnCancel through
 * TextStyleHelper.applyStyle.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.optimize.clean.onekeyboost.R;

public final class TitleContentBinding2 extends AbstractTitleContentBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 0 to 2 are taken by the root and the two TextViews passed to super, so the id-mapped
    // views start at slot 3 and the size below is 6.
    sViewsWithIds.put(R.id.parent, 3);
    sViewsWithIds.put(com.optimize.clean.onekeyboost.R.id.tv_title, 4);
    sViewsWithIds.put(com.optimize.clean.onekeyboost.R.id.tv_content, 5);
  }

  @SuppressWarnings("WeakerAccess")
  public TitleContentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  // Maps the layout's views once and hands the bound text views to the base class.
  private TitleContentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order matters: slot 2 is passed first and slot 1 second.
    super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.btnOpen.setTag(null);
    this.btnCancel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // The flags are copied and cleared inside the lock and acted on outside it, so an
    // invalidateAll arriving during styling sets a fresh bit for the next pass instead of being
    // lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after invalidateAll, dirtyFlags is 0x1 and 0x1 & 0x1 is 1, so both views are
    // styled; a second call with no invalidation in between reads 0 and does nothing.
    if ((dirtyFlags & 0x1L) != 0) {
      app.util.TextStyleHelper.applyStyle(this.btnOpen);
      app.util.TextStyleHelper.applyStyle(this.btnCancel);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
