/*
 * One listener class serves several screens: the kind number picks a branch, and target is cast to
 * the type that branch needs. A kind paired with the wrong target type throws ClassCastException
 * only when the view is clicked, not when the listener is built. Kinds 3 to 9, and any other value
 * not listed, do nothing.
 */
package app.click;

import android.view.View;

import com.meta.onekeyboost.function.ash.StoAshCleanAct;
import com.meta.onekeyboost.function.clean.garbage.CleanUpFragment;
import com.meta.onekeyboost.function.clean.garbage.GarbageCleanFragment;
import com.meta.onekeyboost.function.clean.garbage.StoGarbageCleanAct;
import com.meta.onekeyboost.function.clean.whatsapp.StoWhatsAppCleanAct;
import com.meta.onekeyboost.function.main.me.setting.temperature.TemperatureUnitDialog;
import com.meta.onekeyboost.function.main.me.setting.widget.StoWidgetAct;
import com.meta.onekeyboost.function.result.StoResultAct;

/** Click listener that runs the handler selected by {@code kind} on {@code target}. */
public final class AshTabClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * The values used are 0, 1, 2, 10, 11 and 12; each one fixes the class that target must have.
     */
    public final int kind;

    public AshTabClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The speaker screen's back button goes through the task pages' back dialog.
                ((StoAshCleanAct) target).showBackDialog();
                break;
            // requireActivity throws IllegalStateException if the fragment is detached, and the
            // host activity must be a StoGarbageCleanAct for the cast to succeed.
            case 1: {
                // The junk list's button starts cleaning what is checked.
                GarbageCleanFragment fragment = (GarbageCleanFragment) target;
                ((StoGarbageCleanAct) fragment.requireActivity()).showFragment(new CleanUpFragment());
                break;
            }
            case 2:
                ((StoWhatsAppCleanAct) target).showBackDialog();
                break;
            case 10:
                ((TemperatureUnitDialog) target).confirm();
                break;
            // performClick runs the value text's own click listener, so this branch does whatever
            // that view is set to do.
            case 11:
                // The RAM widget's note acts as its preview.
                ((StoWidgetAct) target).getBinding().valueText.performClick();
                break;
            case 12: {
                // The depth header offers the same function again, in depth.
                StoResultAct resultAct = (StoResultAct) target;
                resultAct.jumpWithPermissionCheck(resultAct.getFunction(), "result_depth");
                break;
            }
            default:
                break;
        }
    }
}
