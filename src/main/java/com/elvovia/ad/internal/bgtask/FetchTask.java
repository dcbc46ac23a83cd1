/*
 * Runnable whose run method throws a NullPointerException each time it is called.
 */
package com.elvovia.ad.internal.bgtask;

public final class FetchTask implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
