package com.google.android.gms.internal.ads;

/** Told of the events of an ad request component. */
public interface pq0 {
}
