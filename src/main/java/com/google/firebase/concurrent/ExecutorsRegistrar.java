/*
 * Holds three scheduled thread pools, each created on first use, each sized from the processor
 * count with a floor, and each running its threads at its own priority through a thread factory
 * that names them.
 */
package com.google.firebase.concurrent;

import android.os.Process;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import base.Lazy;

/**
 * The executors Firebase components share, each made on first use: a for background work, b_3
 * for light work, c for blocking work.
 */
public final class ExecutorsRegistrar {
    /**
     * At least 2 threads; on an 8-core device this gives 8.
     */
    public static final Lazy a = new Lazy(() -> Executors.newScheduledThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()), factory("Firebase Background", Process.THREAD_PRIORITY_BACKGROUND)));
    public static final Lazy b_3 = new Lazy(() -> Executors.newScheduledThreadPool(
            Math.max(1, Runtime.getRuntime().availableProcessors()), factory("Firebase Lite", Process.THREAD_PRIORITY_DEFAULT)));
    /**
     * At least 4 threads; its priority is background plus less favourable, 10 + 1 = 11, lower than
     * the other two pools.
     */
    public static final Lazy c = new Lazy(() -> Executors.newScheduledThreadPool(
            Math.max(4, Runtime.getRuntime().availableProcessors()), factory("Firebase Blocking", Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_LESS_FAVORABLE)));

    private ExecutorsRegistrar() {
    }

    private static ThreadFactory factory(String name, int priority) {
        // Each factory has its own counter, so the thread numbers of each pool start at 0, as in
        // "Firebase Lite Thread #0".
        AtomicInteger count = new AtomicInteger();
        return runnable -> new Thread(() -> {
            // The priority is set inside the new thread, since Process.setThreadPriority with one
            // argument applies to the thread that calls it.
            Process.setThreadPriority(priority);
            runnable.run();
        }, name + " Thread #" + count.getAndIncrement());
    }
}
