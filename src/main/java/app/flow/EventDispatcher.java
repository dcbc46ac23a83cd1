package app.flow;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps, for each kind of event, whether it is to be sent; the latest word for a kind wins.
 */
public final class EventDispatcher {
    public static final Map<CacheKey, Boolean> states = new ConcurrentHashMap<>();

    private EventDispatcher() {
    }

    public static void process(CacheKey key, boolean send) {
        states.put(key, send);
    }
}
