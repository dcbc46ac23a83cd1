/*
 * Nests a listener with separate hooks for playback starting and stopping.
 */
package com.elvovia.ad.internal.movie;

public interface MoviePlayerCallbacks {

    interface Callback {

        void onPlaybackStarted();

        void onPlaybackStopped();

    }

}
