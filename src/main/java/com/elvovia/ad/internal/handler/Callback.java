package com.elvovia.ad.internal.handler;

/**
 * Receives the result of an asynchronous step, such as a loaded PartialCache.
 */
public interface Callback<T> {
    void onResult(T result);
}
