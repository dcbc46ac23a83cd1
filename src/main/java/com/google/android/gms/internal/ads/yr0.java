package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.Futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

/** Helpers of the ad code's futures, builders and background errors. */
public final class yr0 {
    private yr0() {
    }

    /** A future that already holds the value. */
    public static x21 p1(Object value) {
        x21 future = new x21();
        future.set(value);
        return future;
    }

    /** The value of a future that has ended; its failure is thrown unchecked. */
    public static Object E1(a31 future) {
        try {
            return Futures.getDone(future);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    /** Checks that a builder was given the part of the type named. */
    public static void B0(Object part, Class type) {
        if (part == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    /** Keeps the first error of background work, held by pending, for its owner to throw later. */
    public static void E(Object pending, Throwable error) {
        ((AtomicReference<Throwable>) pending).compareAndSet(null, error);
    }
}
