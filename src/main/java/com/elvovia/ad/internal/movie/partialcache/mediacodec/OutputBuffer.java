/*
 * Pairs, in final fields, a codec output buffer index with the MediaCodec.BufferInfo describing
 * it, as handed to Callback.onOutputBuffer.
 */
package com.elvovia.ad.internal.movie.partialcache.mediacodec;

import android.media.MediaCodec;

public final class OutputBuffer {
    public final int index;
    public final MediaCodec.BufferInfo info;

    public OutputBuffer(
            int index,
            MediaCodec.BufferInfo info) {
        this.index = index;
        this.info = info;
    }
}
