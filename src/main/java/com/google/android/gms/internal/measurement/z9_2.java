package com.google.android.gms.internal.measurement;

/** The values of the campaign (sfmc id) flags; campaign parsing only loads them. */
public final class z9_2 {
}
