package com.google.android.gms.internal.ads;

/** A hashed word window: its hash, its text and the length of the line it came from. */
public final class de_2 {
    public final long a;
    public final String b;
    public final int c;

    public de_2(long hash, String text, int length) {
        this.a = hash;
        this.b = text;
        this.c = length;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof de_2 && ((de_2) other).a == a && ((de_2) other).c == c;
    }

    @Override
    public int hashCode() {
        return (int) a;
    }
}
