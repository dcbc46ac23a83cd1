package com.google.android.gms.internal.ads;

/** Told a new state of an ad's media player. */
public interface ah1 {
    void a(int state);
}
