package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import app.ads.AdsLog;
import app.tasks.LogCategory;
import client.AdRequestParcel;

/**
 * Helpers of the ad views and of the debug log: opening an ad overlay, a request made for a
 * context, and the log lines of a category.
 */
public final class on {
    public final Object owner;

    public on(Object owner) {
        this.owner = owner;
    }

    /**
     * Opens the ad overlay the parcel describes. The overlay belongs to the ad service, which
     * can't be had here, so the request is logged and nothing opens.
     */
    public static void S(Context context, AdOverlayInfoParcel overlay, boolean fromAdView) {
        AdsLog.info("Ad overlay not shown: the ad service is not available");
    }

    /** The request as sent from this context: its extras name the app's package. */
    public static AdRequestParcel P(Context context, AdRequestParcel request) {
        Bundle extras = request.extras == null ? new Bundle() : new Bundle(request.extras);
        extras.putString("app_package", context.getPackageName());
        return new AdRequestParcel(request.keywords, extras, request.contentUrl);
    }

    public static void K(LogCategory category, String tag, String message) {
        Log.d(tag, category + ": " + message);
    }

    public static void L(LogCategory category, String tag, String format, Object... args) {
        K(category, tag, String.format(format, args));
    }
}
