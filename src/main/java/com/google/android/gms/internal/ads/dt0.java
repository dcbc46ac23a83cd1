package com.google.android.gms.internal.ads;

/** A step of ad work that turns one value into the next. */
public interface dt0 {
    Object d(Object input);
}
