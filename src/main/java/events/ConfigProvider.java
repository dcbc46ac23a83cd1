package events;

import java.util.HashMap;
import java.util.Map;

/** Feature flag values received from the server, per app ID (null for all apps). */
public class ConfigProvider {
    private final Map<String, Map<Object, Boolean>> values = new HashMap<>();

    public synchronized void put(String appId, Object flag, boolean value) {
        values.computeIfAbsent(appId, k -> new HashMap<>()).put(flag, value);
    }

    public synchronized Boolean get(String appId, Object flag) {
        Map<Object, Boolean> forApp = values.get(appId);
        if (forApp != null && forApp.containsKey(flag)) {
            return forApp.get(flag);
        }
        Map<Object, Boolean> all = values.get(null);
        return all == null ? null : all.get(flag);
    }
}
