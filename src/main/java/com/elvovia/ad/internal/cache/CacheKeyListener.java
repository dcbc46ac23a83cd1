/*
 * Final class implementing the memberless CacheKey.KeyObserver interface and adding nothing else.
 */
package com.elvovia.ad.internal.cache;

public final class CacheKeyListener implements CacheKey.KeyObserver {}
