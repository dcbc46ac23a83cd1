package com.google.android.gms.internal.ads;

/** Told of the messages a web view of the ads code posts. */
public interface tu0 {
}
