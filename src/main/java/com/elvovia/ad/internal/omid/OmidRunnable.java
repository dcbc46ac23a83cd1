/*
 * Runnable with no state whose run method throws instead of returning.
 */
package com.elvovia.ad.internal.omid;

public final class OmidRunnable implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
