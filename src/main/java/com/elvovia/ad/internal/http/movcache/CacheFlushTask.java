/*
 * Calls MovieCache.processEntries with a null cache, so run ends in a NullPointerException.
 */
package com.elvovia.ad.internal.http.movcache;

public final class CacheFlushTask implements Runnable {
    @Override
    public void run() {
        MovieCache.processEntries(null);
        throw null;
    }
}
