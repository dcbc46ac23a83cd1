package com.google.android.gms.internal.ads;

/** Told how an asynchronous piece of ad work ended: with its result, or with its failure. */
public interface v21 {
    void c(Object result);

    void p(Throwable failure);
}
