/* Stand-in for Repro (marketing analytics, in-app messages and push; not served): a tracker that
 * records nothing. A push that Repro didn't send is the app's to handle; the received marks it
 * keeps are real, so a repeated push is seen as one. */
package io.repro.android;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Repro {
    private static final Set<String> received = Collections.synchronizedSet(new HashSet<>());

    private Repro() {
    }

    public static void setup(Application application, String token) {
        Utils.context = application;
        AAIDUtil.loadAaidCollectionFlagFromManifest();
    }

    public static void enablePushNotification() {
    }

    public static void setPushRegistrationID(String id) {
    }

    public static void setUserID(String id) {
    }

    public static void setStringUserProfile(String key, String value) {
    }

    public static void setIntUserProfile(String key, int value) {
    }

    public static void setDateUserProfile(String key, Date value) {
    }

    public static void track(String event) {
    }

    public static void track(String event, Map<String, Object> properties) {
    }

    public static void trackNotificationOpened(String id) {
    }

    public static void enableInAppMessagesOnForegroundTransition(android.app.Activity activity) {
    }

    public static void disableInAppMessagesOnForegroundTransition() {
    }

    /** True when the push is not one of Repro's own (its payload carries the "rpr" key). */
    public static boolean applicationShouldHandlePushNotification(Context context, Bundle extras) {
        return extras == null || !extras.containsKey("rpr");
    }

    public static boolean isAlreadyReceivedPushNotification(Context context, Bundle extras) {
        return received.contains(pushId(extras));
    }

    public static void markPushNotificationReceived(Context context, Bundle extras) {
        received.add(pushId(extras));
    }

    private static String pushId(Bundle extras) {
        return extras == null ? "" : String.valueOf(extras.getString("rpr"));
    }
}
