package com.google.android.gms.internal.ads;

/**
 * The network of an ad signal: the connection type (2 mobile, 3 wifi, 1 other) and, for a mobile
 * connection, the radio type (2 for 2G, 3 for 3G, 5 for LTE, 1 other); 0 is not set.
 */
public final class eg extends wa1.Message {
    public int connectionType;
    public int radioType;

    public static bg q() {
        return new bg(new eg());
    }

    public static void y(eg network, int radioType) {
        network.radioType = radioType;
    }

    public boolean t() {
        return radioType != 0;
    }

    public boolean u() {
        return connectionType != 0;
    }

    public int v() {
        return radioType;
    }

    public int w() {
        return connectionType;
    }
}
