/*
 * Stores values under string names, and a null value clears the name so that get returns its
 * fallback.
 */
package core;

import java.util.concurrent.ConcurrentHashMap;

/** Named settings shared by the parts that read them. */
public class Settings {
    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public Object get(String name, Object fallback) {
        Object value = values.get(name);
        return value != null ? value : fallback;
    }

    public void put(String name, Object value) {
        // ConcurrentHashMap rejects null values, hence removal instead of a put.
        if (value == null) {
            values.remove(name);
        } else {
            values.put(name, value);
        }
    }
}
