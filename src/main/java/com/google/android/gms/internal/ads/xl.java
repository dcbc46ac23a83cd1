package com.google.android.gms.internal.ads;

/**
 * The app's choice of sound for its ads: b whether they are muted, and their volume when one was
 * set (from 0 to 1).
 */
public final class xl {
    public boolean b;
    private float volume = -1f;

    public synchronized void set(float volume, boolean muted) {
        this.volume = volume;
        this.b = muted;
    }

    /** Whether a volume was set, or the fallback when none was. */
    public synchronized boolean c(boolean fallback) {
        return volume < 0f ? fallback : true;
    }

    public synchronized float a() {
        return volume < 0f ? 1f : volume;
    }
}
