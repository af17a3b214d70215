/*
 * Concrete binding for a layout whose root FrameLayout is also frameContainer. mapBindings builds
 * a one-slot array, and slot 0 goes straight to the base constructor. The constructor then clears
 * that view's tag, registers on the root and marks itself dirty. The dirty-flag methods share
 * mDirtyFlags under a lock, and executeBindings only clears it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FrameContentBindingImpl extends FrameContentBinding {
  @SuppressWarnings("WeakerAccess")
  public FrameContentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // With no id map and a size of 1, the array holds only slot 0, the root FrameLayout. The
    // mapping sits inside the super call because Java allows no statement before it.
    super(bindingComponent, root, (android.widget.FrameLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    // Runs after super returns, so frameContainer already holds the view from slot 0.
    this.frameContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets the single dirty bit; requestRebind then schedules executeBindings for a later pass.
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
    // Reports any variable id as set and stores nothing.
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
