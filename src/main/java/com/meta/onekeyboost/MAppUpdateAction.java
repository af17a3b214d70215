package com.meta.onekeyboost;

import keyvalue.KeyValueStoreManager;

/**
 * Update callback for the key-value store, acting through the MApp passed to the constructor.
 */
public final class MAppUpdateAction implements KeyValueStoreManager.UpdateCallback {
    public final MApp app;

    @Override
    public final void run() {
        // Run the update now if the app is ready, otherwise keep it for later
        if (app.initialized) {
            app.new BaseMPSPUpdateAction().run();
        } else {
            // Only one deferred action is held; a later call replaces any earlier pending one.
            app.pendingUpdateAction = app.new BaseMPSPUpdateAction();
        }

    }

    public MAppUpdateAction(MApp app) {
        this.app = app;
    }
}
