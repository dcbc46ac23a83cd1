/*
 * Runnable whose run method throws a NullPointerException through throw null.
 */
package com.elvovia.ad.internal.cache;

public final class PruneTask implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
