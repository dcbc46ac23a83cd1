package com.google.android.gms.internal.ads;

/**
 * One switch of the ad code's configuration, by name, with the value it takes. No remote ad
 * configuration is loaded here, so a switch keeps the value it is declared with.
 */
public final class mh {
    public final String key;
    private final Object value;

    public mh(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Object n() {
        return value;
    }

    @Override
    public String toString() {
        return key;
    }
}
