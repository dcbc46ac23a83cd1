package com.google.android.gms.internal.ads;

/** The ids of the ciphers hybrid encryption names: AES-128-GCM and AES-256-GCM. */
public final class j51 {
    public static final byte[] d = {0, 1};
    public static final byte[] e = {0, 2};

    private j51() {
    }
}
