package com.google.android.gms.internal.ads;

/** Tells one listener of an ad event; the event decides what the listener is asked. */
public interface sa0 {
    void d_4(Object listener);
}
