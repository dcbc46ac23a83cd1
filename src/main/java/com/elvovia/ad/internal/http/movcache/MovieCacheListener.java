/*
 * Marker interface with no methods, implemented by MovieCacheListenerA and MovieCacheListenerB.
 */
package com.elvovia.ad.internal.http.movcache;

public interface MovieCacheListener {
}
