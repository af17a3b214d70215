/*
 * When the action is 0, it requests pinning of the junk cleaner widget and logs it as size "1*1"
 * with "junk_cleaner". For any other action it replays the summary text's click through
 * callOnClick, which runs that view's listener without a real touch.
 */
package com.meta.onekeyboost.function.main.me.setting.widget;

import android.content.ComponentName;
import android.view.View;

import com.meta.onekeyboost.function.appwidget.AppWidgetPinner;
import com.meta.onekeyboost.function.appwidget.StoJunkCleanerWidgetProvider;

public final class WidgetJunkClickListener implements View.OnClickListener {

    public final int action;
    public final StoWidgetAct activity;

    public WidgetJunkClickListener(StoWidgetAct activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                addImpl();
                break;
            default:
                viewImpl();
                break;
        }
    }

    private final void addImpl() {
        StoWidgetAct act = this.activity;
        AppWidgetPinner.INSTANCE.requestPinWidget(act, new ComponentName(act, StoJunkCleanerWidgetProvider.class));
        // The log call follows the pin request and depends on no result from it.
        act.logAddWidgetClick("1*1", "junk_cleaner");
    }

    private final void viewImpl() {
        StoWidgetAct act = this.activity;
        act.getBinding().summaryText.callOnClick();
    }
}
