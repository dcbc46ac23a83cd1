package com.google.android.gms.internal.ads;

/** Builds the component of one ad request: its loader factory, its listener, then the component. */
public interface h30 {
    h30 c(up0 factory);

    h30 d(pq0 listener);

    my D1();
}
