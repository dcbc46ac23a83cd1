/*
 * Runnable carrying a CodecState and a BufferIndex; run reads the codec's state field and returns
 * at once unless that state equals 2.
 */
package com.elvovia.ad.internal.movie.partialcache.mediacodec;

public final class CodecRunnable implements Runnable {
    public final CodecState codec;
    public final BufferIndex callback;

    public CodecRunnable(CodecState codec, BufferIndex callback) {
        this.codec = codec;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (codec.state == 2) {
            throw null;
        }
    }
}
