package app.transport;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * Stand-in for the event upload service that library logging reports to: events are queued on
 * the device and an upload hands them over to nothing beyond the log, since that service cannot
 * be had here.
 */

/**
 * Makes the event transports of the app's library logging and keeps the events they send until
 * an upload for their destination takes them.
 */
public final class TransportFactory {
    private static volatile TransportFactory instance;

    public final Context context;
    public final Uploader uploader = new Uploader();

    private TransportFactory(Context context) {
        this.context = context;
    }

    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (TransportFactory.class) {
                if (instance == null) {
                    instance = new TransportFactory(context.getApplicationContext());
                }
            }
        }
    }

    public static TransportFactory getInstance() {
        TransportFactory factory = instance;
        if (factory == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return factory;
    }

    public Destination newFactory(Object destination) {
        return new Destination(destination);
    }

    /** Makes the transports that send to one destination. */
    public final class Destination {
        public final Object destination;

        Destination(Object destination) {
            this.destination = destination;
        }

        public EventLogger getTransport(String name, Object encoding, Object transformer) {
            return new EventLogger(new EventLogger.Target(name, destination, app.priority.EventPriority.DEFAULT),
                    encoding, transformer, uploader);
        }
    }

    /** The events waiting for each transport and destination. */
    public static final class Uploader {
        private final HashMap<String, List<Object>> pending = new HashMap<>();

        synchronized void enqueue(EventLogger.Target target, Object event) {
            List<Object> events = pending.get(target.key());
            if (events == null) {
                events = new ArrayList<>();
                pending.put(target.key(), events);
            }
            events.add(event);
        }

        /** Takes every event queued for the target; the count is logged. */
        public synchronized int upload(EventLogger.Target target, int attempt) {
            List<Object> events = pending.remove(target.key());
            int count = events == null ? 0 : events.size();
            Log.d("TransportFactory", "Upload " + attempt + " for " + target.name + " (" + target.priority + "): " + count + " events");
            return count;
        }
    }
}
