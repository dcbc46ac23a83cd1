package app.dispatch;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the requests sent to another process that wait for an answer, by key; a request leaves
 * the map when its task completes.
 */
public final class ClickDispatcher {
    public final Map<String, Object> pending = new HashMap<>();
}
