package com.google.android.gms.internal.measurement;

/** The values of the session id flags; the measurement start only loads them. */
public final class q9_2 {
}
