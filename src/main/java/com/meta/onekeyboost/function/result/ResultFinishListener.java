/*
 * Routes the recommendation list's actions back to StoResultAct: a chosen function opens through
 * the activity's permission-checking jump with the source "finish", and the back action returns to
 * the main screen.
 */
package com.meta.onekeyboost.function.result;

import com.meta.onekeyboost.function.main.StoMainAct;

public final class ResultFinishListener implements RecommendAdapter.ItemClickCallback {

    public final StoResultAct activity;

    public ResultFinishListener(StoResultAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClickFunction(FunctionResultInfo func) {
        activity.jumpWithPermissionCheck(func.recommendType, "finish");
    }

    @Override
    public void onBackToMain() {
        // exitSource is set before the main screen starts and this activity finishes.
        activity.exitSource = "btn_close";
        StoMainAct.launcher.start(activity, false);
        // Finishing after starting the main screen removes the result screen from the back stack.
        activity.finish();
    }
}
