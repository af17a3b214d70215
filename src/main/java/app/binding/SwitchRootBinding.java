/*
 * Abstract data-binding base with a SwitchView toggle and title and description text views, plus a
 * public constant DEFAULT_VALUE of 0.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.meta.onekeyboost.function.main.me.setting.recall.SwitchView;

public abstract class SwitchRootBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;
    @NonNull
    public final SwitchView toggle;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView titleText;

    public SwitchRootBinding(Object obj, View view, SwitchView toggle, TextView titleText, TextView descText) {
        // Passes 0 as the count of observed fields, so no LiveData or observable changes are
        // tracked.
        super(obj, view, 0);
        this.toggle = toggle;
        this.titleText = titleText;
        this.descText = descText;
    }

}
