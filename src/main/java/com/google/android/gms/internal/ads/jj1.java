package com.google.android.gms.internal.ads;

import android.media.MediaCodec;
import android.os.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Queues input buffers to a codec from a thread of its own (DispatchHandler kind 3): a is the
 * codec, d keeps the first error of queueing, and e is opened when the queued work is done.
 */
public final class jj1 {
    /** Buffer wrappers ready for reuse. */
    public static final ArrayDeque<hj1> g = new ArrayDeque<>();
    /** Serializes the queueing of encrypted buffers. */
    public static final Object h = new Object();

    public final MediaCodec a;
    public final AtomicReference<RuntimeException> d = new AtomicReference<>();
    public final Gate e = new Gate();

    public jj1(MediaCodec codec) {
        this.a = codec;
    }

    /** Lets the thread waiting on the queued work go on. */
    public static final class Gate extends ConditionVariable {
        public void n() {
            open();
        }
    }
}
