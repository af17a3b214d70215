/*
 * Each instance of this click handler serves one of two buttons, and its which value, fixed at
 * construction, picks the alert key passed to RecallAlertManager.showAlert with the
 * StoRecallTestAct instance as host.
 */
package com.meta.onekeyboost.function.main.me.setting.recall;

import android.view.View;

import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallAlertManager;

import kotlin.jvm.internal.Intrinsics;

public final class RamTikTokAlertClickListener implements View.OnClickListener {
    public final int which;
    public final StoRecallTestAct activity;

    @Override
    public final void onClick(View view) {
        StoRecallTestAct act;
        // Only 0 selects the RAM usage key; any other value, such as 1, 7 or -1, falls to the
        // default cleaner key, so callers just need distinct 0 and non-zero values.
        switch (which) {
            case 0: {
                act = this.activity;
                // Throws before any alert is requested if the activity reference is null.
                Intrinsics.checkNotNullParameter(act, "this$0");
                RecallAlertManager.getInstance().showAlert("RAM_Usage_Alert", null, act);
                return;
            }
            default: {
                act = this.activity;
                Intrinsics.checkNotNullParameter(act, "this$0");
                RecallAlertManager.getInstance().showAlert("TikTok_Cleaner_2", null, act);
            }
        }
    }

    public RamTikTokAlertClickListener(StoRecallTestAct act, int which) {
        this.which = which;
        this.activity = act;
    }
}
