/*
 * Runnable whose run body catches any Throwable raised inside it.
 */
package com.elvovia.ad.internal.movie.partialcache.audio;

public final class PlaybackTask implements Runnable {
    @Override
    public final void run() {
        try {
            throw null;
        } catch (Throwable e) {
            throw null;
        }
    }
}
