package com.elvovia.ad.internal.http.movcache;

import com.elvovia.ad.internal.cache.CacheKey.KeyObserver;

/**
 * Implements CacheKey.KeyObserver while declaring no members of its own.
 */
public final class MovieCacheEntryFactory implements KeyObserver {}
