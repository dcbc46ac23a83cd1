/*
 * Base for fused queues whose inherited int holds their state; offer always throws, so values
 * never enter through the queue interface.
 */
package app.reactive.internal;

import io.reactivex.internal.fuseable.QueueDisposable;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AtomicQueueBase extends AtomicInteger implements QueueDisposable {
    private static final long serialVersionUID = -1001730202384742097L;

    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
