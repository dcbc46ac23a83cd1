package com.elvovia.ad.internal.movie.partialcache;

/**
 * Follows how a movie's partial cache fills.
 */
public interface PartialCacheObserver {
}
