package com.google.android.gms.internal.ads;

/**
 * The tracks an ad video player reports once it knows them.
 */
public final class oc {
}
