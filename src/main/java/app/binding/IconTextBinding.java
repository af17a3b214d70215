/*
 * Abstract data binding base holding an icon ImageView and a title TextView; the 0 passed to
 * ViewDataBinding declares no observable local fields for subclasses to register.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView title;

    public IconTextBinding(Object _bindingComponent, View _root,
                              ImageView icon, TextView title) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.title = title;
    }
}
