/*
 * Hands the end of a splash animation to StoSplashAct's static onSplashAnimEnd, with no liveness
 * check, unlike SplashAnimEndListener.
 */
package com.meta.onekeyboost.function.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SplashAnimFinishListener extends AnimatorListenerAdapter {

    public final StoSplashAct activity;

    public SplashAnimFinishListener(StoSplashAct activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        StoSplashAct.onSplashAnimEnd(activity);
    }
}
