package com.google.android.gms.internal.ads;

/** Told the code an ad failed with. */
public interface yr {
    void p(int errorCode);
}
