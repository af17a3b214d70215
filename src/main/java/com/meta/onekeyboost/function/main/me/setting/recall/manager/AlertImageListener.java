/*
 * Adapts a Coil image request to a NotificationAlert callback. A loaded image goes to the
 * callback's onSuccess with its drawable, while cancellation and failure both go to onError, each
 * time with the callback itself and its stored payload.
 */
package com.meta.onekeyboost.function.main.me.setting.recall.manager;

import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

public final class AlertImageListener implements ImageRequest.Listener {
    public final NotificationAlert.Callback alert;

    public AlertImageListener(NotificationAlert.Callback alert) {
        this.alert = alert;
    }

    /**
     * Nothing is reported when loading starts; only the end of the request reaches the callback.
     */
    @Override
    public final void onStart(ImageRequest request) {

    }

    @Override
    public final void onSuccess(ImageRequest request, SuccessResult result) {
        // Passes the callback itself, the loaded drawable and the stored payload to onSuccess.
        alert.onSuccess.invoke(alert, result.getDrawable(), alert.payload);
    }

    @Override
    public final void onCancel(ImageRequest request) {
        alert.onError.invoke(alert, alert.payload);
    }

    @Override
    public final void onError(ImageRequest request, ErrorResult result) {
        alert.onError.invoke(alert, alert.payload);
    }
}
