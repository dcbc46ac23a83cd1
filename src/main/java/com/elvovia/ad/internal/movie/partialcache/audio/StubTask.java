/*
 * Runnable with a single run method and no state.
 */
package com.elvovia.ad.internal.movie.partialcache.audio;

public final class StubTask implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
