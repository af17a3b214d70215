package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.optimize.clean.onekeyboost.R;

/**
 * Data-binding class for a layout with a ConstraintLayout root, a title include, a status bar and
 * a content container, and no variables. The public constructor maps the views with mapBindings.
 * The private one passes them to ToolbarContainerBinding2, clears the root tag, links the binding
 * to the root and schedules a rebind. The only state is a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
public final class TitleStatusBinding extends ToolbarContainerBinding2 {
	@Nullable
	public static final SparseIntArray viewIds;

	// Binding indexes of the views that have ids.
	static {
		// Slot 0 of the mapped array is the root, so title, status_bar and fl_container take slots
		// 1, 2 and 3.
		viewIds = new SparseIntArray();
		viewIds.put( R.id.title, 1 );
		viewIds.put( com.optimize.clean.onekeyboost.R.id.status_bar, 2 );
		viewIds.put( com.optimize.clean.onekeyboost.R.id.fl_container, 3);
	}

	public TitleStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }

	private TitleStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] impl_bindIndexed ) {
        // Arguments go in reverse slot order: fl_container (3), then status_bar (2), then the
        // title. The title is wrapped by BackTitleBinding.bind only when it was found, and is
        // otherwise passed as null.
        super(bindingComponent, root, (FrameLayout)impl_bindIndexed[3], (FrameLayout)impl_bindIndexed[2], impl_bindIndexed[1] != null ? BackTitleBinding.bind((View)impl_bindIndexed[1]) : null);
        ((ConstraintLayout)impl_bindIndexed[0]).setTag( null );
        setRootTag( root);
        invalidateAll();
    }
    /**
     * Set to -1 only after super returns; invalidateAll in the constructor then sets it to 1.
     */
    public long dirtyFlags = -1L;

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole work, because the layout has no expressions to
            // evaluate.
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
            // Setting bit 0 makes hasPendingBindings return true until the requested rebind runs
            // executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange( int localFieldId, Object object,  int fieldId) {
        return false;
    }
}
