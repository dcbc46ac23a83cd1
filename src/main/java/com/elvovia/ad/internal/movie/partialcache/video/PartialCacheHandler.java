/*
 * Implements Callback for PartialCache results; onResult receives the delivered PartialCache and
 * ends by throwing rather than returning.
 */
package com.elvovia.ad.internal.movie.partialcache.video;

import com.elvovia.ad.internal.handler.Callback;
import com.elvovia.ad.internal.movie.partialcache.PartialCache;

public final class PartialCacheHandler implements Callback<PartialCache> {
    @Override
    public final void onResult(PartialCache result) {
        throw null;
    }

}
