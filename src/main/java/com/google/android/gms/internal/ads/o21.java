package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * The combined result of a set of ad work: once every input has ended, the callable runs on the
 * executor and its value completes this future. With allMustSucceed, a failed input fails it
 * instead.
 */
public final class o21 extends CompletableFuture<Object> {
    public o21(uz0 inputs, boolean allMustSucceed, Executor executor, Callable callable) {
        CompletableFuture<?>[] all = inputs.futures.toArray(new CompletableFuture<?>[0]);
        CompletableFuture.allOf(all).whenComplete((ignored, failure) -> {
            if (failure != null && allMustSucceed) {
                completeExceptionally(failure);
                return;
            }
            executor.execute(() -> {
                try {
                    complete(callable.call());
                } catch (Throwable e) {
                    completeExceptionally(e);
                }
            });
        });
    }
}
