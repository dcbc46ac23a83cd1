package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;
import java.util.Map;

/** One event of the ad code's own reporting: its action and its parameters, in order. */
public final class qt0 {
    public final String action;
    public final Map<String, String> params = new LinkedHashMap<>();

    private qt0(String action) {
        this.action = action;
    }

    public static qt0 b(String action) {
        return new qt0(action);
    }

    public void a(String key, String value) {
        params.put(key, value);
    }

    @Override
    public String toString() {
        return action + params;
    }
}
