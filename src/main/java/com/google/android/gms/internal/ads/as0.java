package com.google.android.gms.internal.ads;

/** The server's answer to an ad request; f is the debug information it carries. */
public final class as0 {
    public final String f;

    public as0(String debugInfo) {
        this.f = debugInfo;
    }
}
