/*
 * Stand-in for the event tracker SDK's entry point (not served by any registry): one tracker per
 * process, which records events in the app's log.
 */
package analytics;

import android.content.Context;

import analyticsimpl.EventTrackerImpl;

public final class Analytics {
    private static EventTrackerImpl tracker;

    private Analytics() {}

    public static synchronized EventTrackerImpl get(Context context) {
        if (tracker == null) {
            tracker = new EventTrackerImpl();
        }
        return tracker;
    }
}
