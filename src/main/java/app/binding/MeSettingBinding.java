/*
 * Abstract data-binding base for a settings screen that exposes seventeen views and one bindable
 * WidgetSettingViewModel. The concrete subclass made for the layout fills in setItem and the
 * binding logic. inflate builds that subclass from the layout through DataBindingUtil, and the
 * constructor only stores the views passed to it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meta.onekeyboost.function.main.me.setting.widget.WidgetSettingViewModel;
import com.optimize.clean.onekeyboost.R;

public abstract class MeSettingBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;
    @Bindable
    public WidgetSettingViewModel item;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ProgressBar progressBarSecondary;
    @NonNull
    public final TextView progressLabel;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final AppCompatImageView statusIcon;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView summaryText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView valueText;

    /**
     * Parameters follow the layout order, not the order in which the fields are declared. Many
     * share the TextView or AppCompatTextView type, so swapped arguments compile but bind the
     * wrong views.
     */
    public MeSettingBinding(Object _bindingComponent, View _root, AppCompatImageView statusIcon,
    	AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView valueText, 
    	AppCompatTextView summaryText, TextView labelText, TextView detailText, 
    	TextView noteText, TextView hintText, TextView footerText, 
    	View divider, TextView actionText, TextView secondaryText, 
    	ProgressBar progressBar, TextView progressLabel, ProgressBar progressBarSecondary, 
    	TextView captionText) {
        // The 12 is the count of local observable fields that ViewDataBinding reserves tracking
        // slots for.
        super(_bindingComponent, _root, 12);
        this.statusIcon=statusIcon;
        this.titleText=titleText;
        this.subtitleText=subtitleText;
        this.valueText=valueText;
        this.summaryText=summaryText;
        this.labelText=labelText;
        this.detailText=detailText;
        this.noteText=noteText;
        this.hintText=hintText;
        this.footerText=footerText;
        this.divider=divider;
        this.actionText=actionText;
        this.secondaryText=secondaryText;
        this.progressBar=progressBar;
        this.progressLabel=progressLabel;
        this.progressBarSecondary=progressBarSecondary;
        this.captionText=captionText;
    }

    /**
     * Subclasses store the view model and schedule a rebind so the views pick up its values.
     */
    public abstract void setItem( @Nullable WidgetSettingViewModel item );

    /** Inflates activity_widget without a parent. */
    @NonNull
    public static MeSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the layout's root is not added to any
        // container. The generic result is cast to MeSettingBinding, so the layout's generated
        // binding must extend this class or a ClassCastException follows.
        return DataBindingUtil.inflate(inflater, R.layout.activity_widget, null, false);
    }
}
