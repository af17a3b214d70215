/*
 * Stand-in for the alert trigger SDK's core (not served by any registry). The SDK creates it when
 * it starts (see AlertTrigger); its service launcher starts the app's services on the app's behalf.
 */
package com.global.ads.internal;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

public final class AdsCore {
    public static AdsCore instance;
    public final ServiceLauncher serviceLauncher;

    public AdsCore(Context context) {
        serviceLauncher = new ServiceLauncher(context.getApplicationContext());
    }

    public static final class ServiceLauncher {
        private final Context context;

        ServiceLauncher(Context context) {
            this.context = context;
        }

        public void startService(Intent intent) {
            ContextCompat.startForegroundService(context, intent);
        }
    }
}
