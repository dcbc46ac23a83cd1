package com.google.android.gms.internal.ads;

/** The ad request settings part of a request component. */
public interface i70 {
}
