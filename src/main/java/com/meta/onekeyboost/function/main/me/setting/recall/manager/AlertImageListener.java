package com.meta.onekeyboost.function.main.me.setting.recall.manager;

import coil.request.g_2;
import coil.request.n_2;

public final class AlertImageListener implements g_2.b {
    public final NotificationAlert.Callback alert;

    public AlertImageListener(NotificationAlert.Callback alert) {
        this.alert = alert;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void a(n_2 result) {
        // Passes the callback itself, the result's a field and the stored payload to onSuccess.
        alert.onSuccess.invoke(alert, result.a, alert.payload);
    }

    /**
     * Cancel and error both go to onError with the same payload, so callers cannot tell them
     * apart.
     */
    @Override
    public final void onCancel() {
        alert.onError.invoke(alert, alert.payload);
    }

    @Override
    public final void onError() {
        alert.onError.invoke(alert, alert.payload);
    }
}
