/*
 * Reacts to home-key and recent-apps broadcasts for one StoRecallHostAct, keyed on the intent's
 * "reason" extra. Which fragment is attached by tag picks the path: with the recall UI fragment it
 * reports an action through the host's view model, and with the detainment fragment it calls
 * onDetainmentLeave. Flags on the host make each key act at most once while its flag stays set.
 */
package com.meta.onekeyboost.function.main.me.setting.recall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class HomeKeyReceiver extends BroadcastReceiver {
    public final StoRecallHostAct host;

    public HomeKeyReceiver(StoRecallHostAct host) {
        this.host = host;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent, a missing reason or any other reason string does nothing.
        if (intent != null) {
            StoRecallHostAct act = host;
            String reason = intent.getStringExtra("reason");
            if (Intrinsics.areEqual(reason, "homekey")) {
                // The recall UI fragment is checked first; if it is attached but the flag is
                // already set, the detainment branch is not tried either.
                if (act.getSupportFragmentManager().findFragmentByTag("fragment_rc_ui") != null) {
                    if (!act.homeKeyHandled) {
                        act.homeKeyHandled = true;
                        // Reports with isContinue false.
                        act.getViewModel().reportAction("home", false);
                    }
                } else if (act.getSupportFragmentManager().findFragmentByTag("fragment_dtmt") != null && !act.homeKeyHandled) {
                    act.homeKeyHandled = true;
                    act.onDetainmentLeave("home");
                }
            } else if (Intrinsics.areEqual(reason, "recentapps")) {
                if (act.getSupportFragmentManager().findFragmentByTag("fragment_rc_ui") != null) {
                    if (!act.recentAppsHandled) {
                        act.recentAppsHandled = true;
                        act.getViewModel().reportAction("recent", false);
                    }
                } else if (act.getSupportFragmentManager().findFragmentByTag("fragment_dtmt") != null && !act.recentAppsHandled) {
                    act.recentAppsHandled = true;
                    act.onDetainmentLeave("recent");
                }
            }
        }

    }
}
