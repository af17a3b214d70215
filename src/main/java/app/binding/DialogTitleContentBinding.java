/*
 * Data-binding implementation whose mapBindings array supplies a close image and continue and ext
 * texts to BaseDialogBinding. It keeps slot 0 as a FrameLayout container. The dirty flag is set by
 * invalidateAll and cleared by executeBindings, which writes nothing to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.optimize.clean.onekeyboost.R;

public final class DialogTitleContentBinding extends BaseDialogBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;
    @NonNull
    public final FrameLayout containerView;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.tv_ext, 3);
        sViewsWithIds.put(R.id.tv_continue, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
    }

    public DialogTitleContentBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds));
    }

    private DialogTitleContentBinding(@Nullable DataBindingComponent component, @NonNull View view, Object[] bindings) {
        // Slot 5 comes from the close id, slot 4 from continue and slot 3 from ext, so changing
        // the table above changes what the base receives.
        super(component, view, (ImageView) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
        // Slot 0 has no id in the table above; it is cast to FrameLayout and kept as the
        // container.
        this.containerView = (FrameLayout) bindings[0];
        this.containerView.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound from variables, so a pass only clears the flag, after which
        // hasPendingBindings returns false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
