/*
 * Stand-in for the alert trigger SDK (not served by any registry). The SDK watches the device and
 * offers scenes to the app; here a run plays that part through fire(), which asks the callback
 * first and hands the scene on only when the callback agrees.
 */
package com.global.ads.internal;

import android.content.Context;
import android.os.Bundle;

import trigger.TriggerCallback;

public final class AlertTrigger {
    public static AlertTrigger instance;
    public final TriggerCallback callback;

    public AlertTrigger(Context context, TriggerCallback callback) {
        this.callback = callback;
        AdsCore.instance = new AdsCore(context);
    }

    public boolean fire(String scene, int trigger, Bundle state) {
        if (!callback.shouldTriggerEvent(scene, trigger, state, null)) {
            return false;
        }
        callback.onTriggerEvent(scene, trigger, state);
        return true;
    }
}
