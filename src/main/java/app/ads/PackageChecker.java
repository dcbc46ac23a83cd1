package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Whether this device is linked for the in-app preview of an ad unit of an app. A link is kept in
 * the ads preferences; no link can be made here, as the ad service that makes them can't be had.
 */
public final class PackageChecker {
    static final String PREFERENCES = "admob";

    public boolean check(Context context, String adUnitId, String appId) {
        if (TextUtils.isEmpty(adUnitId) || TextUtils.isEmpty(appId)) {
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        return (adUnitId + "/" + appId).equals(prefs.getString("linked_device", null));
    }

    public void onCheckFailed(Context context, String adUnitId, String appId) {
        AdsLog.info("This device is not linked for the in-app preview of " + adUnitId + " in " + appId);
    }
}
