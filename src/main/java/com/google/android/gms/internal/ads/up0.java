package com.google.android.gms.internal.ads;

/** Makes the loaders an ad request component uses. */
public interface up0 {
}
