package com.google.android.gms.internal.ads;

/** The source a full-screen ad was loaded from, whose component shows it. */
public class gu {
    /** The failure of the last request for the ad, or null while none failed. */
    public zzakj lastError;

    /** Takes the failure of a request for the ad. */
    public void c(zzakj error) {
        lastError = error;
    }
}
