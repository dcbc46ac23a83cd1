package com.google.android.gms.ads.internal.client;

/** An ad error passed to an ad listener: code, message, domain and the error behind it. */
public final class zze {
    public final int a;
    public final String b;
    public final String c;
    public final zze d;
    public final Object e;

    public zze(int code, String message, String domain, zze cause, Object responseInfo) {
        this.a = code;
        this.b = message;
        this.c = domain;
        this.d = cause;
        this.e = responseInfo;
    }

    @Override
    public String toString() {
        return "AdError(" + a + ", " + b + ", " + c + ")";
    }
}
