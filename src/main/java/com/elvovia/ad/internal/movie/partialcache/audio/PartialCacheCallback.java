/*
 * Implements the handler Callback interface for results of type PartialCache.
 */
package com.elvovia.ad.internal.movie.partialcache.audio;

import com.elvovia.ad.internal.handler.Callback;
import com.elvovia.ad.internal.movie.partialcache.PartialCache;

public final class PartialCacheCallback implements Callback<PartialCache> {
    @Override
    public final void onResult(PartialCache partialCache) {
        throw null;
    }
}
