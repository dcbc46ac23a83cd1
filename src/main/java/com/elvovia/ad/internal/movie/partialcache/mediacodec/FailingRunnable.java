/*
 * A stateless Runnable whose run method ends by throwing instead of returning.
 */
package com.elvovia.ad.internal.movie.partialcache.mediacodec;

public final class FailingRunnable implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
