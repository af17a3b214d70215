/*
 * Binding for a layout with a ConstraintLayout root and three views with ids, with no variables or
 * expressions. The public constructor collects the views with mapBindings and passes them to the
 * private one, which clears the root tag, links the binding to the root and schedules a rebind.
 * Its only state is a dirty flag: invalidateAll sets it and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.optimize.clean.onekeyboost.R;

public final class CenterContentBinding extends BaseCenterBinding {
	@Nullable
	public static final SparseIntArray viewIds;

	// Binding indexes of the views that have ids.
	static {
		// Slot 0 of the mapped array holds the root, so the ids fill slots 1 to 3.
		viewIds = new SparseIntArray();
		viewIds.put( R.id.iv_center, 1 );
		viewIds.put( R.id.tv_center_title, 2 );
		viewIds.put( R.id.tv_center_content, 3);
	}

	public CenterContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root ) {
        // The 4 is the array size: the root plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }

	private CenterContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] impl_bindIndexed ) {
        super(bindingComponent, root);
        ((ConstraintLayout)impl_bindIndexed[0]).setTag( null );
        setRootTag( root);
        invalidateAll();
    }
    /**
     * Field initializers run after super returns, so this -1 is replaced almost at once by the 1
     * that invalidateAll sets in the constructor.
     */
    public long dirtyFlags = -1L;

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0)
                return true;
        }
   return false;
    }

    @Override
    public boolean setVariable( int variableId,  @Nullable Object val) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange( int localFieldId, Object object,  int fieldId) {
        return false;
    }
}
