package com.google.android.gms.internal.ads;

/** Thrown when media data cannot be parsed. */
public final class zzasv extends Exception {
    public zzasv(String message, Throwable cause) {
        super(message, cause);
    }
}
