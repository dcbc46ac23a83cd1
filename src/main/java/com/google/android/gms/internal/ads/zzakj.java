package com.google.android.gms.internal.ads;

/** The failure of a request of the ads code to the network, with the HTTP status it got. */
public final class zzakj extends Exception {
    public final int statusCode;

    public zzakj(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }
}
