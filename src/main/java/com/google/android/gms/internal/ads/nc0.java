package com.google.android.gms.internal.ads;

/** One signal gathered for an ad request, handed on to the request as a future. */
public interface nc0 {
}
