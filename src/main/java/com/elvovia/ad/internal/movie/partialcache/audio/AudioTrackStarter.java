/*
 * Runnable that builds and starts a fresh AudioTrack for an AudioPlayer from a decoder
 * MediaFormat, acting only while the player is in state 2. It stops and releases any existing
 * track, then derives encoding, channel mask and sample rate from the format. It sizes the buffer
 * with AudioTrack.getMinBufferSize, then constructs, configures and plays the track. Each failure
 * goes through AudioPlayer.handleError with its own ErrorCode.
 */
package com.elvovia.ad.internal.movie.partialcache.audio;

import android.media.AudioTrack;
import android.media.MediaFormat;
import android.os.Build;

import androidx.annotation.NonNull;

import com.elvovia.ad.internal.AdError;
import com.elvovia.ad.internal.ErrorCode;

public final class AudioTrackStarter implements Runnable {
    @NonNull public final AudioPlayer audioPlayer;
    @NonNull public final MediaFormat format;

    public AudioTrackStarter(@NonNull AudioPlayer player, @NonNull MediaFormat format) {
        this.audioPlayer = player;
        this.format = format;
    }

    @Override
    public final void run() {
        // Any other state, including 3 after an earlier error, makes the task a no-op.
        if (this.audioPlayer.state != 2) {
            return;
        }
        if (this.audioPlayer.audioTrack != null) {
            try {
                this.audioPlayer.audioTrack.stop();
            } catch (Exception e) {
                ErrorCode errorCode = ErrorCode.BAD_APP_ID;
                throw null;
            }

            // Releasing and nulling the old track before building a new one frees its native
            // resources. A failure before construction then leaves audioTrack null, so
            // AudioWriteTask skips writing.
            this.audioPlayer.audioTrack.release();
            this.audioPlayer.audioTrack = null;
        }

        int encoding;
        // The pcm-encoding key is only read on API 24 and up; otherwise 2,
        // AudioFormat.ENCODING_PCM_16BIT, is assumed.
        if (Build.VERSION.SDK_INT >= 24 && this.format.containsKey("pcm-encoding")) {
            encoding = this.format.getInteger("pcm-encoding");
        } else {
            encoding = 2;
        }

        // Stereo output for two channels, mono for any other count.
        int channelCount = this.format.getInteger("channel-count");
        int channelConfig;
        if (channelCount == 2) {
            channelConfig = 12;
        } else {
            channelConfig = 4;
        }

        int sampleRate = this.format.getInteger("sample-rate");
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, encoding);
        // -2 is AudioTrack.ERROR_BAD_VALUE and -1 is AudioTrack.ERROR; either result is reported
        // and no track is built.
        if (minBufferSize == -2) {
            AudioPlayer.handleError(this.audioPlayer,
                    new AdError(ErrorCode.AUDIO_TRACK_MIN_BUFFER_SIZE_BAD_VALUE, null, null, null));
        } else if (minBufferSize == -1) {
            AudioPlayer.handleError(this.audioPlayer,
                    new AdError(ErrorCode.AUDIO_TRACK_MIN_BUFFER_SIZE_ERROR, null, null, null));
        } else {
            try {
                // Stream type 3 is AudioManager.STREAM_MUSIC and mode 1 is AudioTrack.MODE_STREAM,
                // with the buffer at exactly the reported minimum size.
                this.audioPlayer.audioTrack = new AudioTrack(3, sampleRate, channelConfig, encoding, minBufferSize, 1);
            } catch (Exception e) {
                AudioPlayer.handleError(this.audioPlayer,
                        new AdError(ErrorCode.AUDIO_TRACK_INIT_ERROR, null, e, null));
                return;
            }

            // The period is in frames, so passing the sample rate asks for one notification per
            // second of audio, e.g. every 48000 frames at 48000 Hz. -3 is
            // AudioTrack.ERROR_INVALID_OPERATION.
            if (this.audioPlayer.audioTrack.setPositionNotificationPeriod(sampleRate) == -3) {
                AudioPlayer.handleError(this.audioPlayer,
                        new AdError(ErrorCode.AUDIO_TRACK_SET_POSITION_NOTIFICATION_PERIOD_ERROR, null, null, null));
            } else {
                this.audioPlayer.audioTrack.setPlaybackPositionUpdateListener(AudioPlayer.noOpPositionListener);

                try {
                    // If play throws, the error is reported while the new track stays assigned to
                    // the player.
                    this.audioPlayer.audioTrack.play();
                } catch (Exception e) {
                    AudioPlayer.handleError(this.audioPlayer,
                            new AdError(ErrorCode.AUDIO_TRACK_PLAY_ERROR, null, e, null));
                }
            }
        }
    }
}
