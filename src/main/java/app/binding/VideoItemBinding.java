/*
 * Binds a video list section and hands its views to ListContainerBinding by position. With no
 * variables or observed fields, only invalidateAll sets the dirty bit 0x1. The constructor calls
 * it, so the first executeBindings turns off item change animations on the list and styles the
 * title.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.optimize.clean.onekeyboost.R;

import app.util.TextStyleHelper;

public final class VideoItemBinding extends ListContainerBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2, the title and the list, are absent here and are filled from tags in the
        // layout, so those two views have their tags cleared after mapping.
        sViewsWithIds.put(R.id.tv_video_count, 3);
        sViewsWithIds.put(R.id.tv_video_des, 4);
        sViewsWithIds.put(R.id.fl_bottom, 5);
        sViewsWithIds.put(R.id.v_content, 6);
        sViewsWithIds.put(R.id.ll_selected, 7);
        sViewsWithIds.put(R.id.iv_selected, 8);
        sViewsWithIds.put(R.id.tv_clean, 9);
    }

    public VideoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private VideoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Positions decide the superclass fields: flBottom becomes container, llSelected becomes
        // llContainer, vContent becomes divider, and tvVideoCount goes to the base class as its
        // action text, so field names there do not match these view ids.
        super(bindingComponent, root, (FrameLayout) bindings[5] /* flBottom */, (AppCompatImageView) bindings[8] /* ivSelected */, (LinearLayout) bindings[7] /* llSelected */, (RecyclerView) bindings[2] /* rvList */, (TextView) bindings[1] /* tvTitle */, (TextView) bindings[3] /* tvVideoCount */, (View) bindings[6] /* vContent */, (TextView) bindings[9] /* tvClean */);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.rvList.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock before touching views lets an invalidateAll during
            // this pass set the bit again for a later pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // turn off change animations of the list items
            RecyclerView list = this.rvList;
            RecyclerView.ItemAnimator itemAnimator = list.getItemAnimator();
            SimpleItemAnimator animator;
            // Only a SimpleItemAnimator has setSupportsChangeAnimations; a null or other animator
            // fails this check and is left as it is.
            if (itemAnimator instanceof SimpleItemAnimator) {
                animator = (SimpleItemAnimator) itemAnimator;
            } else {
                animator = null;
            }
            if (animator != null) {
                animator.setSupportsChangeAnimations(false);
            }
            TextStyleHelper.applyStyle(this.tvTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
