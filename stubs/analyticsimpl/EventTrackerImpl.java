/*
 * Stand-in for the event tracker SDK's tracker (not served by any registry). Configurations wait
 * until TrackerInitRunnable has set the delegate; events on the black list are dropped, the others
 * are written to the log.
 */
package analyticsimpl;

import com.lbe.tracker.TrackerConfiguration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Timber;

public final class EventTrackerImpl {
    public final List<TrackerConfiguration> pendingConfigurations = new ArrayList<>();
    public final AtomicBoolean initializing = new AtomicBoolean(false);
    public volatile Object delegate;
    private volatile TrackerConfiguration configuration;
    private volatile Set<String> blackList = new HashSet<>();

    public void configure(TrackerConfiguration configuration) {
        this.configuration = configuration;
    }

    public TrackerConfiguration getConfiguration() {
        return configuration;
    }

    public void setEventBlackList(Set<String> blackList) {
        this.blackList = new HashSet<>(blackList);
    }

    public void logEvent(String name, Map<String, ?> params) {
        if (!blackList.contains(name)) {
            Timber.broadcaster.debug("event %s %s", name, params);
        }
    }
}
