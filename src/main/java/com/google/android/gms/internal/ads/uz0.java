package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/** A fixed set of pieces of ad work whose results are combined once all have ended. */
public final class uz0 {
    public final List<CompletableFuture<?>> futures;

    public uz0(Collection<? extends CompletableFuture<?>> futures) {
        this.futures = new ArrayList<>(futures);
    }
}
