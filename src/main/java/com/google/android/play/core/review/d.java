package com.google.android.play.core.review;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import logging.TagLogger;
import service.ServiceConnectionManager;

/**
 * The Play Store's in-app review service for this app (b, its package name). a connects to it,
 * and is null when the Play Store app is not installed, so that no review can be asked for.
 */
public final class d {
    public static final TagLogger c = new TagLogger("ReviewService");

    public final ServiceConnectionManager a;
    public final String b;

    public d(Context context) {
        this.b = context.getPackageName();
        this.a = playStoreInstalled(context) ? new ServiceConnectionManager(context,
                new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending")) : null;
    }

    private static boolean playStoreInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
