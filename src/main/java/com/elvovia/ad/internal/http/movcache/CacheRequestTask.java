/*
 * Asks MovieCache.canPlayMovie about a new AdResponse with a null cache, discards the Result, then
 * throws.
 */
package com.elvovia.ad.internal.http.movcache;

import com.elvovia.ad.internal.http.AdResponse;

public final class CacheRequestTask implements Runnable {
    @Override
    public void run() {
        MovieCache.canPlayMovie(null, new AdResponse(null, null, 2));
        throw null;
    }
}
