package com.google.android.gms.common.api.internal;

/** Told when a Play services API client connects, and when its connection is suspended. */
public interface d {
    void onConnected();

    void h(int cause);
}
