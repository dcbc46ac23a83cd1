/*
 * Holds a mutable integer state and declares an empty nested Listener interface.
 */
package com.elvovia.ad.internal.movie.partialcache.audio;

public final class AudioCallbackState implements AudioCodecListener.Listener {
    public int state;

    public interface Listener {
    }
}
