package com.google.android.gms.internal.measurement;

/** The values of the consent (DMA) handling flags; the measurement start only loads them. */
public final class n9_2 {
}
