/*
 * Creates two empty ArrayDeque instances in its constructor.
 */
package com.elvovia.ad.internal.movie.partialcache.audio;

import java.util.ArrayDeque;

public final class AudioQueues {
    public AudioQueues() {
        new ArrayDeque<>();
        new ArrayDeque<>();
    }
}
