/*
 * Runnable with an empty no-argument constructor whose run method always throws.
 */
package com.elvovia.ad.internal.movie.partialcache.mediacodec;

public final class ThrowingRunnable implements Runnable {
    public ThrowingRunnable() {
    }

    @Override
    public final void run() {
        throw null;
    }
}
