package events;

import java.util.ArrayList;
import java.util.List;

/** The events queued for the server while they wait to be flushed. */
public final class EventSink {
    private static final List<Object> pending = new ArrayList<>();

    private EventSink() {
    }

    public static synchronized void add(Object event) {
        pending.add(event);
    }

    public static synchronized List<Object> drain() {
        List<Object> out = new ArrayList<>(pending);
        pending.clear();
        return out;
    }
}
