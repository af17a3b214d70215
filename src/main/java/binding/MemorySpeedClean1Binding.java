/*
 * Hands out the RAM screen's root layout with its value and unit text views; it looks nothing up
 * itself, so the caller must pass in views already found.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of fragment_memory_speed: the RAM figure as value and unit. */
public final class MemorySpeedClean1Binding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final TextView tvMemoryUnit;
    @NonNull public final TextView tvMemoryValue;

    public MemorySpeedClean1Binding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMemoryUnit, @NonNull TextView tvMemoryValue) {
        this.rootView = rootView;
        this.tvMemoryUnit = tvMemoryUnit;
        this.tvMemoryValue = tvMemoryValue;
    }

    @NonNull
    @Override
    public View getRoot() {
        // This root is the view a screen attaches when it uses the binding.
        return rootView;
    }
}
