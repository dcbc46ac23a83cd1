/*
 * Runnable whose run method throws a NullPointerException, via throw null, on every call.
 */
package com.elvovia.ad.internal.bgtask;

public final class UploadTask implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
