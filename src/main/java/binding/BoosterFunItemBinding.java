/*
 * Binding for a layout with no variables and no views looked up by id, so it needs only the root.
 * Its only state is the dirty flag, which invalidateAll sets and executeBindings clears.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding.BaseCenterBinding;

/** Binding of item_booster_fun_layout; it has no variables and no bound views. */
public final class BoosterFunItemBinding extends BaseCenterBinding {
    /**
     * All bits set means bindings are pending until the constructor's invalidateAll narrows the
     * value to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BoosterFunItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is not called, because no view needs a slot.
        super(bindingComponent, root);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
