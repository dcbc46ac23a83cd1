package com.google.android.gms.internal.ads;

/** The version of the ad code: its name, the service and client versions, and whether it is the client jar. */
public final class zzcgt {
    public final String b;
    public final int c;
    public final int d;
    public final boolean f;

    public zzcgt(String name, int buddyVersion, int clientVersion, boolean clientJar) {
        this.b = name;
        this.c = buddyVersion;
        this.d = clientVersion;
        this.f = clientJar;
    }
}
