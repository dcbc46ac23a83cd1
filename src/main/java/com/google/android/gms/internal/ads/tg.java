package com.google.android.gms.internal.ads;

/** The versions of the ad code an upload is sent by; the client type is 0 for the client jar. */
public final class tg extends wa1.Message {
    public int buddyVersion;
    public int clientVersion;
    public int clientType;

    public static wa1 q() {
        return new wa1(new tg());
    }

    public static void s(tg message, int buddyVersion) {
        message.buddyVersion = buddyVersion;
    }

    public static void t(tg message, int clientVersion) {
        message.clientVersion = clientVersion;
    }

    public static void u(tg message, int clientType) {
        message.clientType = clientType;
    }
}
