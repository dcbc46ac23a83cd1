package com.google.android.gms.internal.ads;

import app.ads.AdsLog;

/**
 * Reports the ad code's events. Their server is the ad service, which can't be had here, so an
 * event goes to the log.
 */
public class rt0 {
    public void a(qt0 event) {
        AdsLog.verbose("Ad event " + event);
    }
}
