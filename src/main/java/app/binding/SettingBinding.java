/*
 * Abstract data binding for the settings layout, holding ten views passed in by a subclass along
 * with the current SettingViewModel. The 1 passed to ViewDataBinding reserves one observable local
 * field, which SettingActivityBinding uses for the view model's version LiveData. setViewModel is
 * left to the subclass, which stores mViewModel and schedules a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.meta.onekeyboost.function.main.me.setting.SettingViewModel;

public abstract class SettingBinding extends ViewDataBinding {

    public static final int rootIndex = 0;
    // views
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.widget.ImageView ivAppIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBack;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSettingA;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSettingB;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSettingC;
    @NonNull
    public final android.widget.TextView tvAppName;
    @NonNull
    public final android.widget.TextView tvTemperatureUnit;
    @NonNull
    public final android.widget.TextView tvValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDescription;
    // variables
    @Bindable
    public SettingViewModel mViewModel;

    public SettingBinding(Object _bindingComponent, View _root,
                             FrameLayout container, ImageView ivAppIcon, AppCompatImageView ivBack, AppCompatTextView tvSettingA, AppCompatTextView tvSettingB, AppCompatTextView tvSettingC, TextView tvAppName, TextView tvTemperatureUnit, TextView tvValue, AppCompatTextView tvDescription) {
        // The third argument is the count of observable local fields the binding can register.
        super(_bindingComponent, _root, 1);
        this.container = container;
        this.ivAppIcon = ivAppIcon;
        this.ivBack = ivBack;
        this.tvSettingA = tvSettingA;
        this.tvSettingB = tvSettingB;
        this.tvSettingC = tvSettingC;
        this.tvAppName = tvAppName;
        this.tvTemperatureUnit = tvTemperatureUnit;
        this.tvValue = tvValue;
        this.tvDescription = tvDescription;
    }
    /**
     * Implementations must store the view model in mViewModel, since getViewModel returns that
     * field and the subclass's executeBindings reads it.
     */
    public abstract void setViewModel(@Nullable SettingViewModel viewModel);

    /**
     * Returns null until a view model has been set, or after null was set.
     */
    @Nullable
    public SettingViewModel getViewModel() {
        return mViewModel;
    }
}
