package com.google.android.gms.internal.ads;

/** Reads the text of the web pages ads are shown beside, for the content signals. */
public final class zd {
    public final vd content = new vd();
}
