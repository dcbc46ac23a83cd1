package com.google.android.gms.internal.ads;

/** The text of a page the ad was shown beside, kept once read for the content signals. */
public final class vd {
    public String text;
    public boolean fromAdView;

    public synchronized void a(String text, boolean fromAdView) {
        this.text = text;
        this.fromAdView = fromAdView;
    }
}
