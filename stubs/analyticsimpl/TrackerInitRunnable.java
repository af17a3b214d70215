/* Stand-in for the event tracker SDK's init step (not served by any registry). */
package analyticsimpl;

import com.lbe.tracker.TrackerConfiguration;

public final class TrackerInitRunnable implements Runnable {
    private final EventTrackerImpl tracker;

    public TrackerInitRunnable(EventTrackerImpl tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        synchronized (tracker.pendingConfigurations) {
            tracker.delegate = tracker;
            for (TrackerConfiguration configuration : tracker.pendingConfigurations) {
                tracker.configure(configuration);
            }
            tracker.pendingConfigurations.clear();
        }
    }
}
