/*
 * Gives the adapter typed access to the four views of one main-function tile. The static table
 * tells mapBindings which array slot each child view lands in, the private constructor casts those
 * slots into the base class's fields, and the dirty flag only records whether a rebind is pending.
 * With no variables in the layout, a rebind just clears it.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding.ItemMainFunctionBinding;
import com.optimize.clean.onekeyboost.R;

/** Binding of item_main_func_layout; it has no variables, the adapter writes the views. */
public final class MainFuncItemBinding extends ItemMainFunctionBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 follow this table and slot 0 is the root, hence the 5 slots asked of
        // mapBindings.
        sViewsWithIds.put(R.id.view_bg, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_new_tag, 4);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public MainFuncItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MainFuncItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the views in its own parameter order (icon, new tag, title, background),
        // not in slot order.
        super(bindingComponent, root, (ImageView) bindings[2], (ImageView) bindings[4], (TextView) bindings[3], (View) bindings[1]);
        ((View) bindings[0]).setTag(null);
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
