package com.google.android.gms.internal.ads;

/** The ad settings the app received, handed to each settings listener as they are. */
public final class sh {
}
