package com.elvovia.ad.internal.movie.partialcache;

/**
 * The part of a movie that is cached on the device, handed to the player once it is loaded.
 */
public final class PartialCache {
}
