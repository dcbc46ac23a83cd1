/*
 * Adapts a media3 ExoPlayer to the MoviePlayer interface and turns its Player.Listener events into
 * calls on an ExoPlayerCallback, reached by casting the supplied PlayerErrorSink. Playback states
 * become buffering start, buffering end and end-of-video notifications. Each PlaybackException
 * code becomes a matching ErrorCode wrapped in an AdError. A main-looper Handler drives
 * seek-timeout polling: scheduleTask reposts itself every 500 ms until uptime passes a Deadline,
 * then builds a seek-timeout error, and release cancels handler posts tagged with pendingTask
 * before releasing the player.
 */
package com.elvovia.ad.internal.movie.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.elvovia.ad.internal.AdError;
import com.elvovia.ad.internal.ErrorCode;
import com.elvovia.ad.internal.view.PlayerView;

public final class ExoPlayerWrapper
        implements MoviePlayer, Player.Listener {
    @NonNull
    public final ExoPlayer player;
    @NonNull
    public final Handler handler;
    @NonNull
    public final Long timeout;
    /**
     * Every event path casts this to ExoPlayerCallback, so a sink that does not implement that
     * type fails with ClassCastException at the first buffering, end, error or timeout event.
     */
    @NonNull
    public final PlayerErrorSink callback;
    @NonNull
    public final PlayerView view;

    /**
     * Token that release passes to removeCallbacksAndMessages; only handler posts made with this
     * same object as token are cancelled, and null makes release skip cancellation.
     */
    @Nullable
    public Deadline pendingTask;

    /**
     * Registers this wrapper as the player's listener so state and error events arrive here, and
     * builds the Handler on the main looper so deadline polls run on the main thread whichever
     * thread constructs the wrapper.
     */
    public ExoPlayerWrapper(
            @NonNull ExoPlayer player,
            @NonNull PlayerView view,
            @NonNull Long timeout,
            @NonNull PlayerErrorSink callback) {
        this.player = player;
        this.player.addListener(this);
        this.handler = new Handler(Looper.getMainLooper());
        this.view = view;
        this.timeout = timeout;
        this.callback = callback;
        this.pendingTask = null;
    }

    /**
     * Forwards the position to ExoPlayer.seekTo, with the int widening to the long millisecond
     * position that method takes.
     */
    public final void seekTo(int timeMs) {
        player.seekTo(timeMs);
        throw null;
    }

    /**
     * Polls a seek deadline on the main-looper handler: each run compares
     * SystemClock.uptimeMillis() with deadline.timestamp and, while not yet past it, posts another
     * check 500 ms later. With timestamp 10000 and a first check at 9800, the next check runs near
     * 10300, finds the deadline passed and falls through to the timeout error.
     */
    public final void scheduleTask(@NonNull Deadline deadline) {
        // The comparison is inclusive, so an uptime equal to the timestamp still counts as in time
        // and triggers one more poll.
        if (SystemClock.uptimeMillis() <= deadline.timestamp) {
            // Posting with the Deadline as token lets removeCallbacksAndMessages cancel this poll
            // when release holds that same object; the 500 ms is measured from now, not from the
            // timestamp.
            this.handler.postAtTime(
                    new Runnable() {
                        @Override
                        public void run() {
                            scheduleTask(deadline);
                        }
                    },
                    deadline,
                    SystemClock.uptimeMillis() + 500L);
            return;
        }
        // Reached only once uptime exceeds the timestamp; the error carries the seek-timeout code
        // and no PlaybackException.
        AdError timeoutError = new AdError(ErrorCode.EXOPLAYER_SEEK_TIMEOUT, null, null, null);
        ExoPlayerCallback sink = (ExoPlayerCallback) this.callback;
        Runnable notifyError = () -> sink.handleError(timeoutError);
        throw null;
    }

    // Uptime in milliseconds after which the pending seek counts as timed out.
    public static final class Deadline {
        public final long timestamp;

        public Deadline(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    /**
     * STATE_BUFFERING, STATE_READY and STATE_ENDED each build a Runnable for the matching
     * ExoPlayerCallback method. STATE_READY counts as the end of buffering, so a ready event at
     * startup or after a seek also maps to handleBufferingEnd.
     */
    @Override
    public final void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_BUFFERING) {
            ExoPlayerCallback sink = (ExoPlayerCallback) this.callback;
            Runnable task = () -> sink.handleBufferingStart();
            throw null;
        } else if (state == Player.STATE_READY) {
            ExoPlayerCallback sink = (ExoPlayerCallback) this.callback;
            Runnable task = () -> sink.handleBufferingEnd();
            throw null;
        } else if (state == Player.STATE_ENDED) {
            ExoPlayerCallback sink = (ExoPlayerCallback) this.callback;
            Runnable task = () -> sink.handleReachedVideoEnd();
            throw null;
        } else {
            // Other states, such as STATE_IDLE, only format a message string and notify nothing.
            String.format("onPlaybackStateChanged: %d", state);
        }
    }

    /**
     * Translates error.errorCode one-to-one into the EXOPLAYER_ ErrorCode of the same name, for
     * example ERROR_CODE_IO_BAD_HTTP_STATUS to EXOPLAYER_IO_BAD_HTTP_STATUS, then wraps it in an
     * AdError for the callback.
     */
    @Override
    public final void onPlayerError(@NonNull PlaybackException error) {
        ErrorCode errorCode;
        switch (error.errorCode) {
            case PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED:
                errorCode = ErrorCode.EXOPLAYER_AUDIO_TRACK_INIT_FAILED;
                break;
            case PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED:
                errorCode = ErrorCode.EXOPLAYER_AUDIO_TRACK_WRITE_FAILED;
                break;
            case PlaybackException.ERROR_CODE_UNSPECIFIED:
                errorCode = ErrorCode.EXOPLAYER_UNSPECIFIED;
                break;
            case PlaybackException.ERROR_CODE_REMOTE_ERROR:
                errorCode = ErrorCode.EXOPLAYER_REMOTE_ERROR;
                break;
            case PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW:
                errorCode = ErrorCode.EXOPLAYER_BEHIND_LIVE_WINDOW;
                break;
            case PlaybackException.ERROR_CODE_TIMEOUT:
                errorCode = ErrorCode.EXOPLAYER_TIMEOUT;
                break;
            case PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK:
                errorCode = ErrorCode.EXOPLAYER_FAILED_RUNTIME_CHECK;
                break;
            case PlaybackException.ERROR_CODE_IO_UNSPECIFIED:
                errorCode = ErrorCode.EXOPLAYER_IO_UNSPECIFIED;
                break;
            case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED:
                errorCode = ErrorCode.EXOPLAYER_IO_NETWORK_CONNECTION_FAILED;
                break;
            case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT:
                errorCode = ErrorCode.EXOPLAYER_IO_NETWORK_CONNECTION_TIMEOUT;
                break;
            case PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE:
                errorCode = ErrorCode.EXOPLAYER_IO_INVALID_HTTP_CONTENT_TYPE;
                break;
            case PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS:
                errorCode = ErrorCode.EXOPLAYER_IO_BAD_HTTP_STATUS;
                break;
            case PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND:
                errorCode = ErrorCode.EXOPLAYER_IO_FILE_NOT_FOUND;
                break;
            case PlaybackException.ERROR_CODE_IO_NO_PERMISSION:
                errorCode = ErrorCode.EXOPLAYER_IO_NO_PERMISSION;
                break;
            case PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED:
                errorCode = ErrorCode.EXOPLAYER_IO_CLEARTEXT_NOT_PERMITTED;
                break;
            case PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE:
                errorCode = ErrorCode.EXOPLAYER_IO_READ_POSITION_OUT_OF_RANGE;
                break;
            case PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED:
                errorCode = ErrorCode.EXOPLAYER_PARSING_CONTAINER_MALFORMED;
                break;
            case PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED:
                errorCode = ErrorCode.EXOPLAYER_PARSING_MANIFEST_MALFORMED;
                break;
            case PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED:
                errorCode = ErrorCode.EXOPLAYER_PARSING_CONTAINER_UNSUPPORTED;
                break;
            case PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED:
                errorCode = ErrorCode.EXOPLAYER_PARSING_MANIFEST_UNSUPPORTED;
                break;
            case PlaybackException.ERROR_CODE_DECODER_INIT_FAILED:
                errorCode = ErrorCode.EXOPLAYER_DECODER_INIT_FAILED;
                break;
            case PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED:
                errorCode = ErrorCode.EXOPLAYER_DECODER_QUERY_FAILED;
                break;
            case PlaybackException.ERROR_CODE_DECODING_FAILED:
                errorCode = ErrorCode.EXOPLAYER_DECODING_FAILED;
                break;
            case PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES:
                errorCode = ErrorCode.EXOPLAYER_DECODING_FORMAT_EXCEEDS_CAPABILITIES;
                break;
            case PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED:
                errorCode = ErrorCode.EXOPLAYER_DECODING_FORMAT_UNSUPPORTED;
                break;
            case PlaybackException.ERROR_CODE_DRM_UNSPECIFIED:
                errorCode = ErrorCode.EXOPLAYER_DRM_UNSPECIFIED;
                break;
            case PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED:
                errorCode = ErrorCode.EXOPLAYER_DRM_SCHEME_UNSUPPORTED;
                break;
            case PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED:
                errorCode = ErrorCode.EXOPLAYER_DRM_PROVISIONING_FAILED;
                break;
            case PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR:
                errorCode = ErrorCode.EXOPLAYER_DRM_CONTENT_ERROR;
                break;
            case PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED:
                errorCode = ErrorCode.EXOPLAYER_DRM_LICENSE_ACQUISITION_FAILED;
                break;
            case PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION:
                errorCode = ErrorCode.EXOPLAYER_DRM_DISALLOWED_OPERATION;
                break;
            case PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR:
                errorCode = ErrorCode.EXOPLAYER_DRM_SYSTEM_ERROR;
                break;
            case PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED:
                errorCode = ErrorCode.EXOPLAYER_DRM_DEVICE_REVOKED;
                break;
            case PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED:
                errorCode = ErrorCode.EXOPLAYER_DRM_LICENSE_EXPIRED;
                break;
            // Any PlaybackException code not listed above is reported as EXOPLAYER_OTHER_ERROR
            // rather than being dropped.
            default:
                errorCode = ErrorCode.EXOPLAYER_OTHER_ERROR;
        }

        // The PlaybackException is passed along so its details travel with the translated code.
        AdError adError = new AdError(errorCode, null, error, null);
        ExoPlayerCallback sink = (ExoPlayerCallback) this.callback;
        Runnable notifyError = () -> sink.handleError(adError);
        throw null;
    }

    /**
     * Cancels queued deadline polls before releasing the player, so no poll runs afterwards
     * against a released instance. Clearing pendingTask makes a repeated call skip the
     * cancellation.
     */
    public final void release() {
        // The null check matters: removeCallbacksAndMessages(null) would remove every callback and
        // message posted through this handler.
        if (this.pendingTask != null) {
            this.handler.removeCallbacksAndMessages(this.pendingTask);
            this.pendingTask = null;
        }
        this.player.release();
    }
}
