/*
 * Requests pinning of one of two home screen widgets and records an add-widget event for it.
 * Action 0 pins the clean widget and logs size "4*2" with "gather". Any other action pins the
 * antivirus widget and logs "1*1" with "virus_scan".
 */
package com.meta.onekeyboost.function.main.me.setting.widget;

import android.content.ComponentName;
import android.view.View;

import com.meta.onekeyboost.function.appwidget.AppWidgetPinner;
import com.meta.onekeyboost.function.appwidget.StoCleanThreeWidgetProvider;
import com.meta.onekeyboost.function.appwidget.StoKillAntivirusWidgetProvider;

public final class WidgetCleanClickListener implements View.OnClickListener {

    public final int action;
    public final StoWidgetAct activity;

    public WidgetCleanClickListener(StoWidgetAct activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                optClick();
                break;
            default:
                virusClick();
                break;
        }
    }

    private final void optClick() {
        StoWidgetAct act = this.activity;
        AppWidgetPinner.INSTANCE.requestPinWidget(act, new ComponentName(act, StoCleanThreeWidgetProvider.class));
        // The event is logged whatever the pin request leads to, since nothing from that request
        // is checked.
        act.logAddWidgetClick("4*2", "gather");
    }

    private final void virusClick() {
        StoWidgetAct act = this.activity;
        AppWidgetPinner.INSTANCE.requestPinWidget(act, new ComponentName(act, StoKillAntivirusWidgetProvider.class));
        act.logAddWidgetClick("1*1", "virus_scan");
    }
}
