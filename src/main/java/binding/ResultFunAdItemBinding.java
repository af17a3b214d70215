/*
 * Gives the result list's ad row typed access to the frame an express ad is placed in. The id
 * table maps ad_banner to slot 1 of the two-slot array mapBindings fills, and the constructor
 * exposes that slot as adContainer; slot 0 is the root. No variables or observables are bound, so
 * the dirty flag only records whether a rebind is pending.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.optimize.clean.onekeyboost.R;

/** Binding of result_fun_ad_item_layout: the frame that holds an express ad in the result list. */
public final class ResultFunAdItemBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ad_banner, 1);
    }

    @NonNull
    public final FrameLayout adContainer;
    /**
     * -1 has every bit set; the constructor's invalidateAll brings it to 1, and executeBindings
     * brings it to 0.
     */
    private long dirtyFlags = -1L;

    public ResultFunAdItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private ResultFunAdItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        adContainer = (FrameLayout) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and ignores the value, as the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
