package app.transport;

import app.priority.EventPriority;

/**
 * Sends the events of one library log to its destination through the TransportFactory's queue.
 */
public final class EventLogger {
    public final Target transportContext;
    public final Object encoding;
    public final Object transformer;
    private final TransportFactory.Uploader uploader;

    EventLogger(Target transportContext, Object encoding, Object transformer, TransportFactory.Uploader uploader) {
        this.transportContext = transportContext;
        this.encoding = encoding;
        this.transformer = transformer;
        this.uploader = uploader;
    }

    /** Queues the event; the callback hears null once it is queued, or the failure. */
    public void send(Object event, ScheduleCallback callback) {
        try {
            uploader.enqueue(transportContext, event);
        } catch (RuntimeException e) {
            callback.onSchedule(e);
            return;
        }
        callback.onSchedule(null);
    }

    /** Gets the outcome of queuing an event. */
    public interface ScheduleCallback {
        void onSchedule(Exception error);
    }

    /** Which log, destination and priority an upload is for. */
    public static final class Target {
        public final String name;
        public final Object destination;
        public final EventPriority priority;

        public Target(String name, Object destination, EventPriority priority) {
            this.name = name;
            this.destination = destination;
            this.priority = priority;
        }

        public Target withPriority(EventPriority priority) {
            return new Target(name, destination, priority);
        }

        String key() {
            return name + "@" + destination;
        }
    }
}
