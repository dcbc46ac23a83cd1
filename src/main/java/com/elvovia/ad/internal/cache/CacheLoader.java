package com.elvovia.ad.internal.cache;

import com.elvovia.ad.internal.AdError;

/**
 * Loads a cached file back from storage.
 */
public final class CacheLoader {

    /**
     * Told when a cached file can't be read back.
     */
    public interface Callback {
        void onCacheError(AdError error);
    }
}
