package com.elvovia.ad.internal.movie.exoplayer;

/**
 * A player that plays a movie ad; ExoPlayerWrapper is the one that runs on ExoPlayer.
 */
public interface MoviePlayer {
}
