/*
 * Stand-in for a Crashlytics-internal handler under a shrunk name that the served Crashlytics
 * library does not have. The app's merged click handlers call a(true): send the pending reports.
 */
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class x_2 {
    /** The host that owns the handler. */
    public Object a;

    public void a(boolean send) {
        if (send) {
            FirebaseCrashlytics.getInstance().sendUnsentReports();
        } else {
            FirebaseCrashlytics.getInstance().deleteUnsentReports();
        }
    }
}
