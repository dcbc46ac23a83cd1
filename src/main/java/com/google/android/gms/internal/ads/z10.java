package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the ad code's background work in order, one piece at a time; d is what it loads for. */
public class z10 {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public Object d;

    public z10(Object d) {
        this.d = d;
    }

    public void e(Runnable task) {
        WORKER.execute(task);
    }
}
