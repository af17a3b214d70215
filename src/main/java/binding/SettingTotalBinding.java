/*
 * Gives the recall settings list's total row typed access to its toggle, title and description.
 * mapBindings fills a four-slot array using the id table, with slot 0 being the root, and the
 * constructor passes slots 1 to 3 to the base class. Nothing is bound here, so a rebind only
 * clears the dirty flag.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding.SwitchRootBinding;
import com.meta.onekeyboost.function.main.me.setting.recall.SwitchView;
import com.optimize.clean.onekeyboost.R;

/**
 * Binding of adapter_setting_total; no variables, RecallSettingAdapter writes the views. The
 * views go into the base in the same order as SwitchItemBinding's, so the adapter treats both
 * rows alike.
 */
public final class SettingTotalBinding extends SwitchRootBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toggle, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_des, 3);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public SettingTotalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SettingTotalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts assume the layout's toggle is a SwitchView; any other view type throws
        // ClassCastException here, at inflation.
        super(bindingComponent, root, (SwitchView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it, so hasPendingBindings
        // reports true in between.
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
