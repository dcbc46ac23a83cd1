package com.elvovia.ad.internal.movie.partialcache;

/**
 * Loads a movie's PartialCache.
 */
public final class PartialCacheLoader {

    /**
     * Waits for a PartialCacheLoader's result.
     */
    public interface Listener {
    }
}
