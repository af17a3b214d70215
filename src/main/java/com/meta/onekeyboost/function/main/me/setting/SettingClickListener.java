/*
 * Click handler for the settings screen whose type code picks the action: type 0 behaves like the
 * back button, and any other value opens the recall test screen.
 */
package com.meta.onekeyboost.function.main.me.setting;

import android.content.Intent;
import android.view.View;

import com.meta.onekeyboost.function.main.me.setting.recall.StoRecallTestAct;

import kotlin.jvm.internal.Intrinsics;

public final class SettingClickListener implements View.OnClickListener {
    public final int type;
    public final StoSettingAct activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                StoSettingAct stoSettingAct = this.activity;
                Intrinsics.checkNotNullParameter(stoSettingAct, "this$0");
                // Delegates to the activity's back handling, so it follows whatever that activity
                // does on back.
                stoSettingAct.onBackPressed();
                return;
            }
            default: {
                StoSettingAct stoSettingAct = this.activity;
                Intrinsics.checkNotNullParameter(stoSettingAct, "this$0");
                // Opens the test screen on top of settings without closing it.
                stoSettingAct.startActivity(new Intent(stoSettingAct, StoRecallTestAct.class));
                return;
            }
        }
    }

    public SettingClickListener(StoSettingAct activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
