/*
 * Runnable whose try block throws at once; the catch takes any Throwable, picks
 * ErrorCode.BAD_APP_ID into a local and throws again, so run always ends in a
 * NullPointerException.
 */
package com.elvovia.ad.internal.movie;

import com.elvovia.ad.internal.ErrorCode;

public final class MoviePlayerInitTask implements Runnable {
    @Override
    public void run() {
        try {
            throw null;
        } catch(Throwable t) {
            ErrorCode errorCode = ErrorCode.BAD_APP_ID;
            throw null;
        }
    }
}
