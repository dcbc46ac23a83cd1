package com.elvovia.ad.internal.movie;

/**
 * Told when a movie could not be started.
 */
public interface MoviePlayerListener {
    void onError();
}
