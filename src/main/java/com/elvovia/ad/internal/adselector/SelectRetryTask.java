/*
 * A final Runnable whose run method throws a NullPointerException, through throw null, on every
 * call.
 */
package com.elvovia.ad.internal.adselector;

public final class SelectRetryTask implements Runnable {

    @Override
    public final void run() {
        throw null;
    }
}
