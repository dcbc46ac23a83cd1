/*
 * Single-slot queue used through fusion, with states 8, 16 and 32 kept in the inherited
 * AtomicInteger.
 */
package app.reactive.internal;

import io.reactivex.Observer;

/**
 * Holds a single value that {@link #poll()} hands out once while the state is 16 and then marks
 * as consumed (32).
 */
public abstract class ValueQueue extends AtomicQueueBase {

    private static final long serialVersionUID = -5502432239815349361L;

    public final Observer downstream;

    public Object value;

    public ValueQueue(Observer downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void clear() {
        lazySet(32);
        value = null;
    }

    @Override
    public final boolean isEmpty() {
        return get() != 16;
    }

    @Override
    public final Object poll() {
        if (get() == 16) {
            Object v = value;
            // Clearing the slot after reading releases the reference, and a second poll returns
            // null.
            value = null;
            lazySet(32);
            return v;
        }
        return null;
    }

    @Override
    public final int requestFusion(int mode) {
        // Only asynchronous fusion is granted, entering state 8; a sync-only request gets NONE and
        // leaves the state alone.
        if ((mode & ASYNC) != 0) {
            lazySet(8);
            return ASYNC;
        }
        return NONE;
    }
}
