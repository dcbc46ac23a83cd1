/*
 * Builds an unmodifiable map that keeps insertion order from a flat array in which each key sits
 * directly before its value.
 */
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Builds a read-only map from alternating keys and values. */
public final class o_2 {
    private o_2() {
    }

    public static Map<Object, Object> a(int size, Object[] keysAndValues, Object builder) {
        Map<Object, Object> map = new LinkedHashMap<>();
        // Reads size pairs, with entry i's key at 2i and its value at 2i + 1, so a size of 2 reads
        // elements 0 to 3.
        for (int i = 0; i < size; i++) {
            Object key = keysAndValues[2 * i];
            Object value = keysAndValues[2 * i + 1];
            if (key == null || value == null) {
                throw new NullPointerException("null key or value at entry " + i);
            }
            // put returns the earlier value when the key is already present, which is how a
            // duplicate is caught.
            if (map.put(key, value) != null) {
                throw new IllegalArgumentException("duplicate key: " + key);
            }
        }
        return Collections.unmodifiableMap(map);
    }
}
