package com.elvovia.ad.internal.movie.exoplayer;

import com.elvovia.ad.internal.AdError;

/**
 * The sink ExoPlayerWrapper reports to: buffering, the end of the movie and player errors.
 */
public interface ExoPlayerCallback extends PlayerErrorSink {
    void handleError(AdError error);

    void handleBufferingStart();

    void handleBufferingEnd();

    void handleReachedVideoEnd();
}
