package com.google.android.gms.internal.ads;

/** Told when an ad web view has finished loading its page, and whether it loaded well. */
public interface qx {
    void f(boolean success);
}
