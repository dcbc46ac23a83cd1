/*
 * Implements MovieCacheListener, which has no methods, so this class declares none.
 */
package com.elvovia.ad.internal.http.movcache;

public final class MovieCacheListenerA implements MovieCacheListener {
}
