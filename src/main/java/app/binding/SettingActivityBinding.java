/*
 * Binds the settings screen to a SettingViewModel, showing the value of its version LiveData in
 * tvValue and applying TextStyleHelper styles to the container and setting texts on a full
 * refresh. Three dirty bits steer executeBindings: 0x1 when the version LiveData changes, 0x2 when
 * a view model is set, and 0x4 from invalidateAll. Each of these paths requests a rebind, and the
 * next executeBindings re-reads the version and re-registers its observer.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.meta.onekeyboost.function.main.me.setting.SettingViewModel;
import com.optimize.clean.onekeyboost.R;

import app.util.TextStyleHelper;

public final class SettingActivityBinding extends SettingBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the back button, app icon, app name and temperature unit are found by id, in slots
        // 7 to 10. Slots 1 to 6 are filled from tags in the layout, which is why those views have
        // their tags cleared after mapping.
        sViewsWithIds.put(R.id.iv_back, 7);
        sViewsWithIds.put(R.id.iv_app_icon, 8);
        sViewsWithIds.put(R.id.tv_app_name, 9);
        sViewsWithIds.put(R.id.tv_temperature_unit, 10);
    }

    public SettingActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private SettingActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[2] /* container */, (ImageView) bindings[8] /* ivAppIcon */, (AppCompatImageView) bindings[7] /* ivBack */, (AppCompatTextView) bindings[4] /* tvSettingA */, (AppCompatTextView) bindings[5] /* tvSettingB */, (AppCompatTextView) bindings[6] /* tvSettingC */, (TextView) bindings[9] /* tvAppName */, (TextView) bindings[10] /* tvTemperatureUnit */, (TextView) bindings[1] /* tvValue */, (AppCompatTextView) bindings[3] /* tvDescription */);
        this.container.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.tvSettingA.setTag(null);
        this.tvSettingB.setTag(null);
        this.tvSettingC.setTag(null);
        this.tvValue.setTag(null);
        this.tvDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // variable id 1: viewModel
        if (1 == variableId) {
            setViewModel((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable SettingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the version LiveData registered in executeBindings through
                // updateLiveDataRegistration(0, ...).
                return onChangeViewModelVersion((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVersion(MutableLiveData<String> ViewModelVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the library the change affects this binding, so it schedules a
            // rebind that picks up bit 0x1.
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so changes arriving while bindings run
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> viewModelVersion = null;
        String viewModelVersionGetValue = null;
        SettingViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.version
                    viewModelVersion = viewModel.version;
                }
                // This runs even when the view model or its version is null, so an old LiveData
                // stops being observed when the view model is replaced or cleared, and tvValue
                // then gets null text.
                updateLiveDataRegistration(0, viewModelVersion);

                if (viewModelVersion != null) {
                    // read viewModel.version.getValue()
                    viewModelVersionGetValue = viewModelVersion.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            TextStyleHelper.applyStyle(this.container);
            TextStyleHelper.applyStyle(this.tvSettingA);
            TextStyleHelper.applyStyle(this.tvSettingB);
            TextStyleHelper.applyStyle(this.tvSettingC);
            TextStyleHelper.applyStyle(this.tvDescription);
        }
        // Example: after setViewModel only 0x2 is set, so the text updates here, while 0x2 & 0x4
        // is zero and the styles were skipped.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.tvValue, viewModelVersionGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
