package com.google.android.gms.internal.ads;

/** The renderer a media message is for. */
public interface f1_2 {
}
