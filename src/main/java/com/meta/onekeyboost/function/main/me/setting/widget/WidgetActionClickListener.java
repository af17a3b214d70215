/*
 * Handles two buttons of the widget screen: action 0 finishes the activity, and any other action
 * replays the click of the title text.
 */
package com.meta.onekeyboost.function.main.me.setting.widget;

import android.view.View;

public final class WidgetActionClickListener implements View.OnClickListener {

    public final int action;
    public final StoWidgetAct activity;

    public WidgetActionClickListener(StoWidgetAct activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                closeImpl();
                break;
            default:
                addImpl();
                break;
        }
    }

    private void closeImpl() {
        activity.finish();
    }

    private final void addImpl() {
        StoWidgetAct act = this.activity;
        // callOnClick runs the title's attached listener directly, without the sound or
        // accessibility event that a real click produces.
        act.getBinding().titleText.callOnClick();
    }
}
