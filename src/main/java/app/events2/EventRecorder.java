package app.events2;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import events.AnalyticsTracker;
import events.EventSink;

/**
 * Records the app's measurement events and user properties on the measurement worker; the
 * events wait in the sink for the upload.
 */
public final class EventRecorder {
    /** Keeps the campaign the app was last opened from. */
    public static final class CampaignTracker {
        public Bundle lastCampaign;
        public String lastOrigin;

        public synchronized void track(Bundle campaign, String origin) {
            lastCampaign = new Bundle(campaign);
            lastOrigin = origin;
        }
    }

    /** One recorded event. */
    public static final class Event {
        public final String origin;
        public final String name;
        public final Bundle params;
        public final long time;

        Event(String origin, String name, Bundle params, long time) {
            this.origin = origin;
            this.name = name;
            this.params = params;
            this.time = time;
        }
    }

    public final Object eventLogger;
    public final AnalyticsTracker scheduler;
    public final CampaignTracker campaignTracker = new CampaignTracker();
    public final Map<String, Object> userProperties = new HashMap<>();

    public EventRecorder(Object eventLogger, AnalyticsTracker scheduler) {
        this.eventLogger = eventLogger;
        this.scheduler = scheduler;
    }

    public void verifyWorkerThread() {
        scheduler.checkOnWorkerThread();
    }

    public void logEvent(String origin, String name, Bundle params) {
        EventSink.add(new Event(origin, name, params == null ? new Bundle() : new Bundle(params), System.currentTimeMillis()));
    }

    /** Sets the property, or clears it with a null value. */
    public synchronized void setUserProperty(String origin, String name, Object value, boolean fromApp, long time) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }
}
