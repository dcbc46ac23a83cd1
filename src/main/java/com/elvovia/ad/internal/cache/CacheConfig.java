/*
 * Final class in the cache package with no declared members.
 */
package com.elvovia.ad.internal.cache;

public final class CacheConfig {}
