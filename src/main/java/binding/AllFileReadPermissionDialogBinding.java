/*
 * Concrete binding of the permission dialog. The static table maps btn_enable to slot 1,
 * mapBindings fills the slots from the inflated root, and the button is passed to the base class.
 * With no variables, the dirty flag is the only state: the constructor sets it and executeBindings
 * clears it without touching any view.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.optimize.clean.onekeyboost.R;

import app.binding.DialogAllFileReadPermissionLayoutBinding;

/** Binding of dialog_all_file_read_permission_layout. */
public final class AllFileReadPermissionDialogBinding extends DialogAllFileReadPermissionLayoutBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_enable, 1);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 1.
     */
    private long dirtyFlags = -1L;

    public AllFileReadPermissionDialogBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Uses 2 slots: 0 for the root and 1 for the button listed in sViewsWithIds.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private AllFileReadPermissionDialogBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (TextView) bindings[1]);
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
        // Accepts every variable id without storing anything, since the layout declares none.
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
