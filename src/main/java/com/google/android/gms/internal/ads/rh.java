package com.google.android.gms.internal.ads;

import android.content.Context;

/** Switches of the ad code read by the screen receiver and the offline signal upload. */
public final class rh {
    /** Upload offline signals one event at a time instead of as one summary. */
    public static final mh C6 = new mh("gads:offline_signals:upload_per_event", Boolean.FALSE);
    /** Keep the screen-state receiver registered while the client connects. */
    public static final mh F2 = new mh("gads:screen_receiver:keep_while_connecting", Boolean.FALSE);
    /** Register the screen-state receiver with an export flag on API 33 and newer. */
    public static final mh L7 = new mh("gads:screen_receiver:export_flag", Boolean.TRUE);

    private rh() {
    }

    /** Loads the switches; their values are the declared ones, so there is nothing to read. */
    public static void b(Context context) {
    }
}
