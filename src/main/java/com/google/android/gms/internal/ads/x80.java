package com.google.android.gms.internal.ads;

/** Hears the clicks and closing of an ad's overlay. */
public interface x80 {
}
