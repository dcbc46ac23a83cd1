/*
 * Implements the empty VideoCodecCallback.Listener interface and declares an empty nested Callback
 * interface.
 */
package com.elvovia.ad.internal.movie.partialcache.video;

public final class VideoCodecListener implements VideoCodecCallback.Listener {
    public interface Callback {
    }

}
