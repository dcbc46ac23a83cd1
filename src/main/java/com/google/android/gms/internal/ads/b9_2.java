package com.google.android.gms.internal.ads;

/**
 * What an ad video player's source reports: the timeline (a), the manifest (b), the playback
 * position (c) and the number of seeks it acknowledges (d).
 */
public final class b9_2 {
    public final Object a;
    public final Object b;
    public final z8_2 c;
    public final int d;

    public b9_2(Object a, Object b, z8_2 c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
