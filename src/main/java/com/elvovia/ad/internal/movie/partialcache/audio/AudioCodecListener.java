/*
 * Receives MediaCodec buffer, format and error callbacks and gates each one on an integer state.
 * States 1, 5 and 6 make every codec callback return without acting. onError moves the state to 5
 * unless it is already 5 or 6.
 */
package com.elvovia.ad.internal.movie.partialcache.audio;

import android.media.MediaFormat;

import com.elvovia.ad.internal.AdError;
import com.elvovia.ad.internal.ErrorCode;
import com.elvovia.ad.internal.movie.partialcache.mediacodec.BufferIndex;
import com.elvovia.ad.internal.movie.partialcache.mediacodec.MediaCodecListener;
import com.elvovia.ad.internal.movie.partialcache.mediacodec.OutputBuffer;

public final class AudioCodecListener implements MediaCodecListener.Callback, AudioOutputListener {

    /**
     * Gates every callback below: 5 is set by onError, and 2 becomes 3 on the first non-empty
     * output buffer.
     */
    public int state;

    @Override
    public final void onError(AdError error) {
        int state = this.state;
        if (state != 5 && state != 6) {
            this.state = 5;
            ErrorCode errorCode = ErrorCode.BAD_APP_ID;
            throw null;
        }
    }

    @Override
    public final void onOutputBuffer(MediaCodecListener codec, OutputBuffer outputBuffer) {
        int state = this.state;
        // Acts only when the codec argument is null and the buffer holds data; an end-of-stream
        // buffer with info.size 0 leaves the state unchanged.
        if (state != 1 && state != 5 && state != 6 && codec == null && outputBuffer.info.size != 0) {
            if (state == 2) {
                this.state = 3;
            }
            throw null;
        }
    }

    @Override
    public final boolean shouldRetry(MediaCodecListener codec, BufferIndex inputBuffer) {
        int state = this.state;
        if (state != 1 && state != 5 && state != 6 && codec == null) {
            throw null;
        }
        // Returns false, meaning no retry, whenever the state is 1, 5 or 6 or the codec is
        // non-null.
        return false;
    }

    @Override
    public final void onOutputFormatChanged(MediaCodecListener codec, MediaFormat format) {
        int state = this.state;
        if (state != 1 && state != 5 && state != 6 && codec == null) {
            throw null;
        }
    }

    public final class FormatInfo {
        public FormatInfo(int index, OutputBuffer outputBuffer, MediaFormat format) {
        }

    }

    public interface Listener {
    }
}
