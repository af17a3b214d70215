/*
 * Data-binding implementation that maps an icon, title, content, ext and continue view into a
 * six-slot array. It passes those five to BaseFunctionDialogBinding and keeps slot 0 as a
 * FrameLayout container. invalidateAll sets a one-bit dirty flag under the object's lock, and
 * executeBindings clears it without touching any view.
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

public final class IconTitleContentDialogBinding extends BaseFunctionDialogBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;
    @NonNull
    public final FrameLayout containerView;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.function_icon, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.tv_ext, 4);
        sViewsWithIds.put(R.id.tv_continue, 5);
    }

    public IconTitleContentDialogBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds));
    }

    private IconTitleContentDialogBinding(@Nullable DataBindingComponent component, @NonNull View view, Object[] bindings) {
        // The super arguments are not in slot order: icon 1, then content 3, continue 5, ext 4 and
        // title 2. The base constructor's parameter order therefore decides which slot lands in
        // which field.
        super(component, view, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2]);
        this.containerView = (FrameLayout) bindings[0];
        this.containerView.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; there are no variables or observed fields to
            // push into the views.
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
