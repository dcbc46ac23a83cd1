package app.events;

import android.os.Bundle;

import com.google.android.gms.internal.ads.aa_2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import app.graph.ActivityType;
import app.tasks.ApiResponse;
import app.tasks.GraphRequest;
import app.tasks.HttpMethod;

/**
 * App events waiting to be sent, per token and app id. Events are added on the executor; the
 * queue is sent when it passes its threshold or when the delayed flush runs. Batches that the
 * Graph API does not take are kept by AppEventStore.
 */
public final class AppEventQueue {
    public static final EventCollection eventCollection = new EventCollection();
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /** The pending delayed flush, or null when none is scheduled. */
    public static volatile ScheduledFuture<?> scheduledFuture;
    public static final Runnable flushRunnable = () -> {
        scheduledFuture = null;
        if (aa_2.n() != FlushBehavior.EXPLICIT_ONLY) {
            flush(FlushReason.TIMER);
        }
    };

    private AppEventQueue() {
    }

    /** Sends every queued batch as one activities request per token and app id, whatever the reason. */
    public static void flush(FlushReason reason) {
        Map<AccessTokenAppIdPair, SessionEvents> batches = eventCollection.takeAll();
        for (Map.Entry<AccessTokenAppIdPair, SessionEvents> entry : batches.entrySet()) {
            AccessTokenAppIdPair pair = entry.getKey();
            SessionEvents events = entry.getValue();
            Bundle parameters = EventConverter.buildEventBundle(ActivityType.CUSTOM_APP_EVENTS,
                    pair.applicationId, events.events);
            if (parameters == null) {
                continue;
            }
            ApiResponse response = new GraphRequest(null, pair.applicationId + "/activities", parameters,
                    HttpMethod.POST, null).executeAndWait();
            if (response.error != null) {
                AppEventStore.persistEvents(pair, events);
            }
        }
    }

    /** The queued events by token and app id. */
    public static final class EventCollection {
        private final Map<AccessTokenAppIdPair, SessionEvents> batches = new HashMap<>();

        /** The batch of the pair, made when it has none yet. */
        public synchronized SessionEvents v(AccessTokenAppIdPair pair) {
            SessionEvents events = batches.get(pair);
            if (events == null) {
                events = new SessionEvents();
                batches.put(pair, events);
            }
            return events;
        }

        /** The number of queued events over all batches. */
        public synchronized int s() {
            int count = 0;
            for (SessionEvents events : batches.values()) {
                count += events.events.size();
            }
            return count;
        }

        synchronized Map<AccessTokenAppIdPair, SessionEvents> takeAll() {
            Map<AccessTokenAppIdPair, SessionEvents> taken = new HashMap<>(batches);
            batches.clear();
            return taken;
        }
    }
}
