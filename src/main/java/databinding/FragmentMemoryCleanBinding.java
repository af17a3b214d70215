/*
 * Inflates fragment_memory_clean and wraps its root together with the OptShutDownAppView. inflate
 * is the only way to build it, because the constructor is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meta.onekeyboost.function.opt.OptShutDownAppView;
import com.optimize.clean.onekeyboost.R;

/** View binding of fragment_memory_clean: the app-by-app shutdown view. */
public final class FragmentMemoryCleanBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final OptShutDownAppView optShutDownAppView;

    private FragmentMemoryCleanBinding(@NonNull ConstraintLayout rootView, @NonNull OptShutDownAppView optShutDownAppView) {
        this.rootView = rootView;
        this.optShutDownAppView = optShutDownAppView;
    }

    @NonNull
    public static FragmentMemoryCleanBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller must add getRoot() to a container
        // itself.
        View view = inflater.inflate(R.layout.fragment_memory_clean, null, false);
        OptShutDownAppView shutDownView = ViewBindings.findChildViewById(view, R.id.view_shut_down);
        // A layout without view_shut_down fails here with its resource name, instead of leaving a
        // null field.
        if (shutDownView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.view_shut_down));
        }
        // The cast requires the layout's root to be a ConstraintLayout.
        return new FragmentMemoryCleanBinding((ConstraintLayout) view, shutDownView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
