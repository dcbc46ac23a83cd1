package com.google.android.gms.internal.ads;

/** A playback failure reported to the player's error listeners. */
public final class zzase extends Exception {
    public final int type;

    public zzase(int type, String message, Throwable cause) {
        super(message, cause);
        this.type = type;
    }
}
