package com.google.android.gms.internal.ads;

/** The ad request's targeting part of a request component. */
public interface j30 {
}
