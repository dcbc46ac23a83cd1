package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdsLog;

/**
 * Collects the parts of the ad code's client events and logs an event by its code. The server
 * of these events is the ad service, which can't be had here, so a logged event goes to the log.
 */
public class ve {
    public final List<Object> parts = new ArrayList<>();

    public synchronized void a(Object part) {
        parts.add(part);
    }

    public synchronized void b(int eventCode) {
        AdsLog.verbose("Client event " + eventCode + " " + parts);
        parts.clear();
    }
}
