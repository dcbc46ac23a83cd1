package com.elvovia.ad.internal.movie.exoplayer;

/**
 * Where a MoviePlayer reports what happens to its playback.
 */
public interface PlayerErrorSink {
}
