package com.google.android.gms.internal.ads;

/**
 * A playback position of an ad video player, as its source reports it.
 */
public final class z8_2 {
}
