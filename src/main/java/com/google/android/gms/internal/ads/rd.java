package com.google.android.gms.internal.ads;

/**
 * Whether a media player plays; it pauses when the audio output becomes noisy (headphones
 * unplugged), a pause with reason r.
 */
public final class rd {
    /** The pause reason for audio that became noisy. */
    public static final int r = 3;

    public boolean playWhenReady;
    public int pauseReason;

    /** Pauses playback for the given reason. */
    public void c(int reason) {
        playWhenReady = false;
        pauseReason = reason;
    }
}
