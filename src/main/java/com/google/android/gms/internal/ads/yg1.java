package com.google.android.gms.internal.ads;

/** Listens to a media player of an ad. */
public interface yg1 {
    /** The player moved to another item, for the reason given. */
    void o(vf event, int reason);

    /** The player's loading counts changed. */
    void t(int count, int subsequentCount);
}
