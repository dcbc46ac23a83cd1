/*
 * Final Runnable; every call to run ends by throwing a NullPointerException through throw null.
 */
package com.elvovia.ad.internal.adselector;

public final class SelectTask implements Runnable {

    @Override
    public final void run() {
        throw null;
    }
}
