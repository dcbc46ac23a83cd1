/*
 * Declares the Callback contract through which a codec wrapper reports output format changes,
 * output buffers, per-buffer retry decisions and errors, passing itself back as the outer type.
 */
package com.elvovia.ad.internal.movie.partialcache.mediacodec;

import android.media.MediaFormat;

import com.elvovia.ad.internal.AdError;

public interface MediaCodecListener {
    interface Callback {
        void onOutputFormatChanged(MediaCodecListener codec, MediaFormat outputFormat);

        void onOutputBuffer(MediaCodecListener codec, OutputBuffer output);

        boolean shouldRetry(MediaCodecListener codec, BufferIndex index);

        void onError(AdError error);
    }
}
