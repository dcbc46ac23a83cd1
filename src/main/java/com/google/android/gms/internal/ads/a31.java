package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

/** The pending result of a piece of ad work. */
public interface a31 extends ListenableFuture<Object> {
}
