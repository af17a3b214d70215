/*
 * Data-binding implementation that has mapBindings fill a six-slot array from the view tree, casts
 * those slots into the base fields and schedules a rebind. A single dirty bit links invalidateAll,
 * hasPendingBindings and executeBindings, and it is touched only under the object's lock. Each
 * rebind restyles the title and content texts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.TextStyleHelper;

import com.optimize.clean.onekeyboost.R;

public final class CloseTitleContentBinding extends BaseIconTitleContentBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    static {
        // Maps child ids to slots in the bindings array; the size 6 given to mapBindings must stay
        // above the highest slot, 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
    }

    public CloseTitleContentBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds));
    }

    private CloseTitleContentBinding(@Nullable DataBindingComponent component, @NonNull View view, Object[] bindings) {
        // These casts depend on the slot numbers: 5 is the icon, 0 the container, 3 the title and
        // 4 the content.
        super(component, view, (ImageView) bindings[5], (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[4]);
        // Starts with every bit set; invalidateAll then replaces it with the single bit 1.
        this.dirtyFlags = -1L;
        this.containerView.setTag(null);
        this.titleText.setTag(null);
        this.contentText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are read and cleared in one locked step, so an invalidation that arrives
            // meanwhile leaves a bit set for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Bit 1 is the only flag set anywhere, so styling runs once per invalidation and is
        // skipped when nothing is dirty.
        if ((flags & 1L) != 0L) {
            TextStyleHelper.applyStyle(titleText);
            TextStyleHelper.applyStyle(contentText);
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
        // No observable fields are registered, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
