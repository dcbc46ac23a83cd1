package keyvalue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The custom keys attached to crash reports: at most 64 keys, each key and value cut to 1024
 * characters; a null key is refused.
 */
public class KeyValueStore {
    static final int MAX_ENTRIES = 64;
    static final int MAX_LENGTH = 1024;

    private final Map<String, String> keys = new HashMap<>();

    private static String sanitize(String value) {
        if (value == null) {
            return "";
        }
        String trimmed = value.trim();
        return trimmed.length() > MAX_LENGTH ? trimmed.substring(0, MAX_LENGTH) : trimmed;
    }

    /** Sets a key; false when the store is full and the key is new. */
    public synchronized boolean setKey(String key, String value) {
        if (key == null) {
            throw new IllegalArgumentException("Custom attribute key must not be null.");
        }
        String name = sanitize(key);
        if (keys.size() >= MAX_ENTRIES && !keys.containsKey(name)) {
            return false;
        }
        keys.put(name, sanitize(value));
        return true;
    }

    public synchronized Map<String, String> getKeys() {
        return Collections.unmodifiableMap(new HashMap<>(keys));
    }
}
