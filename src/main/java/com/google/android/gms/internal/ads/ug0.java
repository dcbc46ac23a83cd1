package com.google.android.gms.internal.ads;

/** What an ad callback is bound to before a real target is set. */
public interface ug0 {
}
