/*
 * Runnable that writes one byte array of audio to the AudioPlayer's current AudioTrack, but only
 * while the player is in state 2 and has a track. Negative write results are mapped to specific
 * ErrorCodes and sent to AudioPlayer.handleError.
 */
package com.elvovia.ad.internal.movie.partialcache.audio;

import android.media.AudioTrack;

import androidx.annotation.NonNull;

import com.elvovia.ad.internal.AdError;
import com.elvovia.ad.internal.ErrorCode;

public final class AudioWriteTask implements Runnable {
    public final byte[] data;
    public final AudioPlayer audioPlayer;

    public AudioWriteTask(@NonNull AudioPlayer player, @NonNull byte[] data) {
        this.audioPlayer = player;
        this.data = data;
    }

    @Override
    public final void run() {
        if (this.audioPlayer.state == 2) {
            AudioTrack audioTrack = this.audioPlayer.audioTrack;
            if (audioTrack != null) {
                // Always writes the whole array from offset 0; the return value is a byte count or
                // a negative AudioTrack error code.
                int written = audioTrack.write(this.data, 0, this.data.length);
                AdError error;
                // -6 is ERROR_DEAD_OBJECT, -3 ERROR_INVALID_OPERATION, -2 ERROR_BAD_VALUE and -1
                // ERROR.
                if (written == -6) {
                    error = new AdError(ErrorCode.AUDIO_TRACK_WRITE_DEAD_OBJECT, null, null, null);
                } else if (written == -3) {
                    error = new AdError(ErrorCode.AUDIO_TRACK_WRITE_INVALID_OPERATION, null, null, null);
                } else if (written == -2) {
                    error = new AdError(ErrorCode.AUDIO_TRACK_WRITE_BAD_VALUE, null, null, null);
                } else if (written == -1) {
                    error = new AdError(ErrorCode.AUDIO_TRACK_WRITE_ERROR, null, null, null);
                } else {
                    // Zero or any positive count, even a short one, counts as success: writing
                    // 4096 bytes with 2048 accepted returns without error.
                    return;
                }
                AudioPlayer.handleError(this.audioPlayer, error);
            }
        }
    }
}
