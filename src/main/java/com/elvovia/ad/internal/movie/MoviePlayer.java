/*
 * Movie playback state machine that takes surface, partial-cache, codec and audio callbacks and
 * records its phase in one PlayerState field. When the surface is destroyed, a rendering or
 * playing player moves to a REQUESTING_SURFACE state that remembers which kind of work was
 * interrupted. onSurfaceCreated then branches on exactly those two waiting states and treats any
 * other state as unexpected.
 */
package com.elvovia.ad.internal.movie;

import android.view.Surface;

import com.elvovia.ad.internal.movie.partialcache.PartialCacheLoader;
import com.elvovia.ad.internal.movie.partialcache.PartialCacheObserver;
import com.elvovia.ad.internal.movie.partialcache.audio.AudioCallbackState;
import com.elvovia.ad.internal.movie.partialcache.video.VideoCodecListener;

public final class MoviePlayer implements MoviePlayerCallbacks, PartialCacheObserver, PartialCacheLoader.Listener,
        MovieSurfaceView.SurfaceCallbacks, VideoCodecListener.Callback, AudioCallbackState.Listener {
    /**
     * Playback phases; the two REQUESTING_SURFACE values tell first-frame rendering apart from
     * playing or preparing while no surface exists.
     */
    public enum PlayerState {
        INIT,
        WAITING_METADATA,
        REQUESTING_SURFACE_FOR_FIRST_FRAME,
        FIRST_FRAME_RENDERING,
        PAUSE,
        REQUESTING_SURFACE_FOR_PLAYING,
        VIDEO_PREPARING,
        AUDIO_PREPARING,
        PLAYING,
        COMPLETE,
        STALL,
        STALL_PAUSE,
        ERROR,
    }

    /**
     * Current phase; onSurfaceDestroyed writes it and onSurfaceCreated reads it.
     */
    public PlayerState state;

    // The surface is gone, so rendering has to wait until a new one is requested.
    @Override
    public void onSurfaceDestroyed() {
        switch (state) {
            case FIRST_FRAME_RENDERING:
                // First-frame rendering gets its own waiting state, separate from the playing
                // group below.
                state = PlayerState.REQUESTING_SURFACE_FOR_FIRST_FRAME;
                throw null;
            case VIDEO_PREPARING:
            // Video preparing, audio preparing and playing all fall through to one waiting state,
            // so which of the three was interrupted is not kept.
            case AUDIO_PREPARING:
            case PLAYING:
                state = PlayerState.REQUESTING_SURFACE_FOR_PLAYING;
                throw null;
            // Any other state, for example PAUSE, STALL or ERROR, is left unchanged and returns
            // normally; this is the only path that does not throw.
            default:
                break;
        }
    }

    // -------------------------------------------
    @Override
    public final void onSurfaceCreated(Surface surface) {
        // Reads the field once into a local so that both checks and the message see the same
        // value.
        PlayerState state = this.state;
        if (state == PlayerState.REQUESTING_SURFACE_FOR_FIRST_FRAME) {
            throw null;
        }

        if (state == PlayerState.REQUESTING_SURFACE_FOR_PLAYING) {
            throw null;
        }

        // For a player in PAUSE this builds "onSurfaceCreate unexpected state: PAUSE", but the
        // result is not stored.
        String.format("onSurfaceCreate unexpected state: %s", state);
        throw null;
    }
}
