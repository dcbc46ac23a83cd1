package com.google.android.gms.internal.ads;

/** Numbers of the media player of an ad. */
public final class yf1 {
    /** The version of the player's listener calls. */
    public static final int Y = 1;

    private yf1() {
    }
}
