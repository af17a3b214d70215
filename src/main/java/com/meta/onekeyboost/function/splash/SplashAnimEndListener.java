/*
 * Bridges an Animator's end event to a Kotlin lambda for StoSplashAct, guarded by an activity
 * check.
 */
package com.meta.onekeyboost.function.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.lbe.matrix.SystemInfo;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class SplashAnimEndListener extends AnimatorListenerAdapter {

    public final StoSplashAct activity;
    public final Function0<Unit> onEnd;

    public SplashAnimEndListener(StoSplashAct activity, Function0<Unit> onEnd) {
        this.activity = activity;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The base call always runs. onEnd runs only when SystemInfo.isActivityAlive returns true for the
        // activity.
        if (!SystemInfo.isActivityAlive(activity)) {
            return;
        }
        onEnd.invoke();
    }
}
