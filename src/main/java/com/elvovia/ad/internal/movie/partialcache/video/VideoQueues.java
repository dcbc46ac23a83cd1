/*
 * Has no fields; its constructor creates two empty ArrayDeque instances.
 */
package com.elvovia.ad.internal.movie.partialcache.video;

import java.util.ArrayDeque;

public final class VideoQueues {
    public VideoQueues() {
        new ArrayDeque<>();
        new ArrayDeque<>();
    }
}
