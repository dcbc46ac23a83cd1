/*
 * Represents one cached movie download and receives its progress through one object acting as HTTP
 * client listener, storage-writer callback and cache-loader callback.
 * MovieCache.removeInvalidEntries asks each entry whether it is reusable when pruning.
 * Cancellation is a no-op; every other hook, including isReusable, ends by throwing.
 */
package com.elvovia.ad.internal.http.movcache;

import com.elvovia.ad.internal.AdError;
import com.elvovia.ad.internal.cache.CacheLoader;
import com.elvovia.ad.internal.http.client.HttpClientListener;
import com.elvovia.ad.internal.storage.StorageWriter;

public final class MovieCacheEntry implements HttpClientListener, StorageWriter.Callback, CacheLoader.Callback {
    // ------------------------------
    public final boolean isReusable() {
        // MovieCache.removeInvalidEntries calls this for each entry, so a non-empty list makes
        // that pruning throw here.
        throw null;
    }
    // ------------------------------
    @Override
    public void onStarted() {
        // Start of a transfer; like most hooks here it ends by throwing.
        throw null;
    }

    // ------------------------------
    @Override
    public void onCancelled() {

    }

    /**
     * Receives an AdError from the cache side; the error is not inspected before the throw.
     */
    @Override
    public void onCacheError(AdError error) {
        throw null;
    }

    // ------------------------------
    @Override
    public void onResponseCode(int httpCode) {
        // The HTTP status arrives as a plain int and is not checked before the throw.
        throw null;
    }

    @Override
    public void onDownloadError(AdError error) {
        throw null;
    }

    // ------------------------------
    @Override
    public void onProgress(int first, int second, int third) {
        // The three int arguments are passed through unnamed and are not read.
        throw null;
    }

    /**
     * Receives a buffer and a length; neither is read before the throw.
     */
    @Override
    public void onData(byte[] buf, int len) {
        throw null;
    }

    // ------------------------------
    @Override
    public void onComplete() {
        throw null;
    }

    // ------------------------------
    @Override
    public void onFinished() {
        // Last lifecycle hook; it throws like its siblings.
        throw null;
    }
}
