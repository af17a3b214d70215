/*
 * Routes a view click to a handler chosen by an integer kind, with the target being the object
 * that handler acts on.
 */
package click;

import android.content.Intent;
import android.view.View;

import com.meta.onekeyboost.function.main.me.setting.StoSettingAct;
import com.meta.onekeyboost.function.main.me.setting.recall.StoRecallSettingAct;

/** Click listener that runs the handler selected by {@code kind} on {@code target}. */
public final class TabClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public TabClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Every other kind does nothing; for kind 5 the target must be a StoSettingAct, or the
        // cast throws.
        if (kind == 5) {
            // The settings row opens the notification settings.
            StoSettingAct activity = (StoSettingAct) target;
            activity.startActivity(new Intent(activity, StoRecallSettingAct.class));
        }
    }
}
