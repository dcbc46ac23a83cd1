/*
 * Runnable whose run catches any Throwable from its body and then throws from the handler as well.
 */
package com.elvovia.ad.internal.movie.partialcache.video;

public final class CacheRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            throw null;
        } catch (Throwable t) {
            throw null;
        }
    }
}
