package com.google.android.gms.internal.ads;

/** The logger of the ad events, once it is ready; it names the log the events go to. */
public final class ow0 {
    public final String logName;

    public ow0(String logName) {
        this.logName = logName;
    }
}
