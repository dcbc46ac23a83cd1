package com.google.android.gms.internal.ads;

/** Thrown when an ad click URL cannot be processed; the URL is then opened unprocessed. */
public final class zzapc extends Exception {
    public zzapc(String message) {
        super(message);
    }
}
