/*
 * Runnable whose run builds an AdError with code BITMAP_DECODER_LOCAL_CACHE_FILE_NOT_FOUND and
 * null for the other three arguments, then throws a NullPointerException.
 */
package com.elvovia.ad.internal.cache;

import com.elvovia.ad.internal.AdError;
import com.elvovia.ad.internal.ErrorCode;

public final class DecodeErrorTask implements Runnable {

    @Override
    public final void run() {
        new AdError(ErrorCode.BITMAP_DECODER_LOCAL_CACHE_FILE_NOT_FOUND, null, null, null);
        throw null;
    }
}
