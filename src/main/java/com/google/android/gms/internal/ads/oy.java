package com.google.android.gms.internal.ads;

/** The app-wide ads graph that request components are built from. */
public interface oy {
}
