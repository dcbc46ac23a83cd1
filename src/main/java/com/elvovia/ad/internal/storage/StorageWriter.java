package com.elvovia.ad.internal.storage;

/**
 * Writes downloaded data to a file in the SDK's storage.
 */
public final class StorageWriter {

    /**
     * Told how far a write has come and when the file is complete.
     */
    public interface Callback {
        void onProgress(int first, int second, int third);

        void onComplete();
    }
}
