package com.elvovia.ad.internal.movie.partialcache.audio;

/**
 * Receives the decoded audio that goes out to the AudioTrack.
 */
public interface AudioOutputListener {
}
