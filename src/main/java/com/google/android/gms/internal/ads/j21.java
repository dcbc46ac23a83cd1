package com.google.android.gms.internal.ads;

/** Told when a network request of the ads code failed. */
public interface j21 {
    void e(zzakj error);
}
