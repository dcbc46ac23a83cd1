/*
 * Final Runnable; every call to run ends by throwing a NullPointerException.
 */
package com.elvovia.ad.internal.cache;

public final class WriteTask implements Runnable {

    @Override
    public final void run() {
        throw null;
    }
}
