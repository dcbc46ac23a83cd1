/*
 * Runnable whose run method throws a NullPointerException on every call.
 */
package com.elvovia.ad.internal.cache;

public final class DecodeTask implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
