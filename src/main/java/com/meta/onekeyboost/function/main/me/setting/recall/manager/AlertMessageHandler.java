/*
 * Forwards each message's what code to an OutsideActivityAlert listener, for use as a Handler
 * callback.
 */
package com.meta.onekeyboost.function.main.me.setting.recall.manager;

import android.os.Handler;
import android.os.Message;

public final class AlertMessageHandler implements Handler.Callback {
    public final OutsideActivityAlert.Listener alert;

    public AlertMessageHandler(OutsideActivityAlert.Listener alert) {
        this.alert = alert;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        alert.onMessage(msg.what);
        // Returning true marks the message as handled, so the Handler skips its own handleMessage.
        return true;
    }
}
