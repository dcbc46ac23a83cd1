package com.elvovia.ad.internal.movie;

import com.elvovia.ad.internal.handler.Callback;
import com.elvovia.ad.internal.movie.partialcache.PartialCache;

/**
 * Callback for a PartialCache result; onResult ignores the argument and throws a
 * NullPointerException.
 */
public final class MoviePlayerCallbackG implements Callback<PartialCache> {
    @Override
    public void onResult(PartialCache partialCache) {
        throw null;
    }
}
