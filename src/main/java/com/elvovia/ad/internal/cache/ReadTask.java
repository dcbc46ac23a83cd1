/*
 * Final Runnable whose run always exits by throwing a NullPointerException.
 */
package com.elvovia.ad.internal.cache;

public final class ReadTask implements Runnable {

    @Override
    public final void run() {
        throw null;
    }
}
