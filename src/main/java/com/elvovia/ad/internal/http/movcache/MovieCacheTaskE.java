/*
 * Runnable whose run does nothing except throw a NullPointerException.
 */
package com.elvovia.ad.internal.http.movcache;

public final class MovieCacheTaskE implements Runnable {
    @Override
    public void run() {
        throw null;
    }
}
