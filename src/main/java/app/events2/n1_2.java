package app.events2;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.e1_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records the measurement events and user properties that the app logs by itself, and hands the
 * pending events on to the measurement queue.
 */
public final class n1_2 {
    private final Context context;
    private final List<Runnable> pending = new ArrayList<>();
    public final Map<String, Object> userProperties = new HashMap<>();

    public n1_2(Context context) {
        this.context = context;
    }

    /** Sets a user property at a time, with the origin of the value. */
    public synchronized void G(long timestamp, Object value, String origin, String name) {
        userProperties.put(name, value);
    }

    /** Records an event at a time, with its parameters and origin. */
    public synchronized void w(long timestamp, Bundle parameters, String origin, String name) {
        pending.add(new Event(timestamp, parameters, origin, name));
    }

    /** Hands the pending events on to the measurement queue. */
    public void v() {
        List<Runnable> batch;
        synchronized (this) {
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        e1_2 queue = FirebaseAnalytics.getInstance(context).a;
        for (Runnable event : batch) {
            queue.b(event);
        }
    }

    /** One recorded event; run on the measurement queue, it is written to the measurement log. */
    static final class Event implements Runnable {
        final long timestamp;
        final Bundle parameters;
        final String origin;
        final String name;

        Event(long timestamp, Bundle parameters, String origin, String name) {
            this.timestamp = timestamp;
            this.parameters = parameters;
            this.origin = origin;
            this.name = name;
        }

        @Override
        public void run() {
            new MeasurementLog().q.c(parameters, "Event " + name + " (" + origin + ") at " + timestamp);
        }
    }
}
