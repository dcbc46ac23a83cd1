package com.elvovia.ad.internal.movie.partialcache.mediacodec;

/**
 * A codec's state; CodecRunnable feeds a buffer only while it is 2.
 */
public final class CodecState {
    public int state;
}
