/*
 * Reacts to codec events according to an int state field that callers may set directly. States 1,
 * 5 and 6 make the output and retry callbacks do nothing, and states 5 and 6 make onError do
 * nothing; a non-null codec argument also ends onOutputBuffer and shouldRetry early. onError moves
 * any other state to 5, and output format changes are ignored.
 */
package com.elvovia.ad.internal.movie.partialcache.video;

import android.media.MediaFormat;

import com.elvovia.ad.internal.AdError;
import com.elvovia.ad.internal.ErrorCode;
import com.elvovia.ad.internal.movie.partialcache.mediacodec.BufferIndex;
import com.elvovia.ad.internal.movie.partialcache.mediacodec.MediaCodecListener;
import com.elvovia.ad.internal.movie.partialcache.mediacodec.OutputBuffer;

public final class VideoCodecCallback implements MediaCodecListener.Callback {
    /**
     * Public and unguarded; 5 is entered on the first error, and 1, 5 and 6 short-circuit the
     * callbacks below.
     */
    public int state;

    public interface Listener {
    }

    @Override
    public final void onOutputFormatChanged(MediaCodecListener codec, MediaFormat outputFormat) {
    }

    @Override
    public final void onOutputBuffer(MediaCodecListener codec, OutputBuffer output) {
        switch (state) {
            case 0x01:
            case 0x05:
            case 0x06:
                break;
            default:
                if (codec != null) {
                    break;
                }
                // An empty buffer (size 0) falls through with no further work; only a buffer
                // holding data reaches the state check.
                if (output.info.size != 0) {
                    switch (this.state) {
                        case 0x02:
                            if (output.info.presentationTimeUs < 0L) {
                                throw null;
                            }
                            throw null;
                        default:
                            throw null;
                    }
                }
        }
    }

    @Override
    public final boolean shouldRetry(MediaCodecListener codec, BufferIndex bufferIndex) {
        switch (this.state) {
            // 01, 05 and 06 are octal literals equal to 1, 5 and 6, the same states the other
            // callbacks test.
            case 01:
            case 05:
            case 06:
                return false;
            default:
                if (codec != null) {
                    return false;
                }
                throw null;
        }
    }

    @Override
    public final void onError(AdError error) {
        switch (state) {
            case 0x05:
            case 0x06:
                break;
            default:
                // Set before the rest of the handling, so a second onError, for example after
                // state 0 has become 5, hits case 5 and returns.
                state = 0x05;
                ErrorCode errorCode = ErrorCode.BAD_APP_ID;
                throw null;
        }
    }
}
