package com.google.android.gms.internal.ads;

/**
 * What one answer button of a diagnosis question knows when it is tapped: how many answers the
 * question has (a), the question's number (b), the answer's view (c), the activity (d), the
 * answer (e) and the group of answer views (f).
 */
public final class eb_2 {
    public final int a;
    public final int b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;

    public eb_2(int a, int b, Object c, Object d, Object e, Object f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
