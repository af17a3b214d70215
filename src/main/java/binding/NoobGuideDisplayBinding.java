/*
 * Gives the guide's display fragment typed access to its memory figure, title, list and the boost
 * and skip buttons. mapBindings fills a six-slot array from the id table below, with slot 0 being
 * the root, and the constructor copies slots 1 to 5 into public fields. Passing 0 to the base
 * means no observable fields are tracked, so onFieldChange never has anything to react to. The
 * dirty flag only marks a pending rebind, which writes nothing.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.optimize.clean.onekeyboost.R;

/** Binding of fragment_noob_guide_display; it has no variables, the fragment writes the views. */
public final class NoobGuideDisplayBinding extends ViewDataBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_memory_value, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.tv_boost, 4);
        sViewsWithIds.put(R.id.tv_skip, 5);
    }

    @NonNull
    public final TextView tvMemoryValue;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvBoost;
    @NonNull
    public final TextView tvSkip;
    /**
     * All bits are set until the constructor's invalidateAll narrows the flag to 1; any non-zero
     * value makes hasPendingBindings true.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NoobGuideDisplayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private NoobGuideDisplayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        tvMemoryValue = (TextView) bindings[1];
        tvTitle = (TextView) bindings[2];
        recyclerView = (RecyclerView) bindings[3];
        tvBoost = (TextView) bindings[4];
        tvSkip = (TextView) bindings[5];
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding, which is how a later lookup on the same root view finds
        // it instead of binding again.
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
