/*
 * Binds a battery info screen. A static table maps 33 view ids to slots in the array that
 * mapBindings builds from the root, and the FrameLayout in slot 1 is the view passed to
 * SimpleFrameBinding. There are no variables or observed fields, so invalidateAll sets the dirty
 * flag and executeBindings clears it without writing anything to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.optimize.clean.onekeyboost.R;

public final class BatteryInfoBinding extends SimpleFrameBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers are positions in the mapBindings array. The view with R.id.fit lands in
        // bindings[1] and is cast to FrameLayout in the constructor, so a different view class for
        // that id in the layout makes the cast throw ClassCastException.
        sViewsWithIds.put(R.id.fit, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_battery, 3);
        sViewsWithIds.put(R.id.tv_battery_remain, 4);
        sViewsWithIds.put(R.id.cl_battery, 5);
        sViewsWithIds.put(R.id.ll_group1, 6);
        sViewsWithIds.put(R.id.ll_battery_status, 7);
        sViewsWithIds.put(R.id.iv_battery_status, 8);
        sViewsWithIds.put(R.id.tv_battery_status, 9);
        sViewsWithIds.put(R.id.tv_battery_status_des, 10);
        sViewsWithIds.put(R.id.ll_battery_voltage, 11);
        sViewsWithIds.put(R.id.iv_battery_voltage, 12);
        sViewsWithIds.put(R.id.tv_battery_voltage, 13);
        sViewsWithIds.put(R.id.tv_battery_voltage_des, 14);
        sViewsWithIds.put(R.id.ll_battery_craft, 15);
        sViewsWithIds.put(R.id.iv_battery_craft, 16);
        sViewsWithIds.put(R.id.tv_battery_craft, 17);
        sViewsWithIds.put(R.id.tv_battery_craft_des, 18);
        sViewsWithIds.put(R.id.ll_group2, 19);
        sViewsWithIds.put(R.id.ll_battery_phone, 20);
        sViewsWithIds.put(R.id.iv_battery_phone, 21);
        sViewsWithIds.put(R.id.tv_battery_phone, 22);
        sViewsWithIds.put(R.id.tv_battery_phone_des, 23);
        sViewsWithIds.put(R.id.ll_battery_music, 24);
        sViewsWithIds.put(R.id.iv_battery_music, 25);
        sViewsWithIds.put(R.id.tv_battery_music, 26);
        sViewsWithIds.put(R.id.tv_battery_music_des, 27);
        sViewsWithIds.put(R.id.ll_battery_video, 28);
        sViewsWithIds.put(R.id.iv_battery_video, 29);
        sViewsWithIds.put(R.id.tv_battery_video, 30);
        sViewsWithIds.put(R.id.tv_battery_video_des, 31);
        sViewsWithIds.put(R.id.cl_btn, 32);
        // The largest slot is 33, which is why mapBindings is called with an array size of 34.
        // Adding an id at slot 34 needs that size raised to 35.
        sViewsWithIds.put(R.id.tv_optimize, 33);
    }

    public BatteryInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, null, sViewsWithIds));
    }

    private BatteryInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[1] /* fit */);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marking everything dirty and requesting a rebind here means a first executeBindings pass
        // runs even if nothing else changes.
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
        // Resetting to zero makes hasPendingBindings return false until invalidateAll sets bit 0x1
        // again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
