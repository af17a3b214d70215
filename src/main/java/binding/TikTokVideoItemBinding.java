/*
 * Gives the TikTok video grid cell typed access to its thumbnail and its selection mark.
 * mapBindings fills a three-slot array from the id table, with slot 0 being the root, and the
 * constructor copies slots 1 and 2 into the public fields. Nothing is bound, so the dirty flag
 * only tracks whether a rebind is pending, and executeBindings clears it.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.optimize.clean.onekeyboost.R;

/** Binding of adapter_tik_tok_video_item: the video thumbnail and its selection mark. */
public final class TikTokVideoItemBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_video, 1);
        sViewsWithIds.put(R.id.iv_selected, 2);
    }

    @NonNull
    public final ImageView ivVideo;
    @NonNull
    public final ImageView ivSelected;
    /**
     * -1 means every bit is set; invalidateAll in the constructor narrows it to 1.
     */
    private long dirtyFlags = -1L;

    public TikTokVideoItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private TikTokVideoItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        ivVideo = (ImageView) bindings[1];
        ivSelected = (ImageView) bindings[2];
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
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return dirtyFlags != 0L;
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
            dirtyFlags = 0L;
        }
    }
}
