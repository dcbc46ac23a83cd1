/*
 * Holds audio output state shared by AudioTrackStarter and AudioWriteTask: a Handler with its
 * HandlerThread, the current AudioTrack, and an integer state both tasks check before touching the
 * track.
 */
package com.elvovia.ad.internal.movie.partialcache.audio;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;

import com.elvovia.ad.internal.AdError;

public final class AudioPlayer {
    public static final NoOpPositionListener noOpPositionListener = new NoOpPositionListener();
    public Handler handler;
    public HandlerThread handlerThread;
    public AudioTrack audioTrack;
    public int state;

    /**
     * Reports only the first error: states 3 and 4 return at once. Otherwise the state becomes 3,
     * which also turns AudioTrackStarter and AudioWriteTask into no-ops, since both act only in
     * state 2.
     */
    public static void handleError(AudioPlayer player, AdError error) {
        int state = player.state;
        if (state != 3 && state != 4) {
            player.state = 3;
            throw null;
        }
    }

    /**
     * Set on every new AudioTrack so periodic position updates are received and ignored.
     */
    private static final class NoOpPositionListener implements AudioTrack.OnPlaybackPositionUpdateListener {
        @Override
        public void onMarkerReached(AudioTrack track) {
        }

        @Override
        public void onPeriodicNotification(AudioTrack track) {
        }
    }
}
