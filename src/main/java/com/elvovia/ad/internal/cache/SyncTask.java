/*
 * Runnable whose run method throws a NullPointerException each time it is called.
 */
package com.elvovia.ad.internal.cache;

public final class SyncTask implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
