package com.google.android.gms.internal.ads;

/** The web view of a full-screen ad. */
public interface fx extends yw {
}
