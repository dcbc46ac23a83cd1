package com.google.android.gms.internal.ads;

/** A native ad asset as sent by the ad service: f is its text. */
public final class zzcba {
    public final String f;

    public zzcba(String text) {
        this.f = text;
    }
}
