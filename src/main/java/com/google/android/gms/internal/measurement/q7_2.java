package com.google.android.gms.internal.measurement;

/** The values of the rollout cleanup flags; the measurement start only loads them. */
public final class q7_2 {
}
