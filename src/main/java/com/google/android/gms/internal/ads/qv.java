package com.google.android.gms.internal.ads;

/**
 * One listener of an ad video player; o, when set, is told of state changes and errors.
 */
public final class qv {
    public Listener o;

    /** Hears an ad video player's playback state and errors. */
    public interface Listener {
        void a(int playbackState);

        void d(String what, Exception error);
    }
}
