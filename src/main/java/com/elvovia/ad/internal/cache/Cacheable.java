/*
 * Interface with no methods, implemented by BaseUrlCacheEntry among the classes in this document.
 */
package com.elvovia.ad.internal.cache;

public interface Cacheable {}
