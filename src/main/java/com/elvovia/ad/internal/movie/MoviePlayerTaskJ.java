/*
 * Runnable whose run does nothing except throw a NullPointerException.
 */
package com.elvovia.ad.internal.movie;

public final class MoviePlayerTaskJ implements Runnable {
    @Override
    public void run() {
        throw null;
    }
}
