/*
 * Runnable whose run does nothing except throw a NullPointerException.
 */
package com.elvovia.ad.internal.http.movcache;

public final class MovieCacheTaskF implements Runnable {
    @Override
    public void run() {
        throw null;
    }
}
