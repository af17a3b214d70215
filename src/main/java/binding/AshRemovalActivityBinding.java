/*
 * Concrete binding of the dust and water removal screen. A static table gives each view id its
 * slot, mapBindings fills the slots from the inflated root, and the constructor casts them into
 * the base class fields. No variables exist, so mDirtyFlags is the only state: it is set on
 * creation and cleared by executeBindings, which touches no view.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.optimize.clean.onekeyboost.R;

import app.binding.AshRemovalBinding;

/** Binding of activity_ash_removal: the views are found by id (slots 1 to 13), no expressions. */
public final class AshRemovalActivityBinding extends AshRemovalBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Array order is slot order and must match the base constructor's parameter order; moving
        // one id shifts every later view.
        int[] ids = {R.id.iv_back, R.id.layout_tab_speaker, R.id.tv_tab_speaker, R.id.indicator_speaker,
                R.id.layout_tab_water, R.id.tv_tab_water, R.id.indicator_water, R.id.anim_speaker,
                R.id.anim_ear_speaker, R.id.anim_water, R.id.progress_bar, R.id.tv_clean_speaker, R.id.tv_action};
        // Uses i + 1 because slot 0 is the root, so iv_back goes to slot 1 and tv_action to slot
        // 13.
        for (int i = 0; i < ids.length; i++) sViewsWithIds.put(ids[i], i + 1);
    }

    public long mDirtyFlags = -1L;

    public AshRemovalActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 14 slots: the root plus the thirteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private AshRemovalActivityBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        // Each cast needs the layout's view to be of that class; a mismatch throws
        // ClassCastException while the binding is built.
        super(bindingComponent, root, (ImageView) b[1], (View) b[2], (TextView) b[3], (View) b[4], (View) b[5],
                (TextView) b[6], (View) b[7], (LottieAnimationView) b[8], (LottieAnimationView) b[9],
                (LottieAnimationView) b[10], (ProgressBar) b[11], (TextView) b[12], (TextView) b[13]);
        ((ConstraintLayout) b[0]).setTag(null);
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
