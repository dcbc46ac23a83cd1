/*
 * Final Runnable; each call to run ends by throwing a NullPointerException.
 */
package com.elvovia.ad.internal.cache;

public final class EvictTask implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
