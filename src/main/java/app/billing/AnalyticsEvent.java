/*
 * Maps an integer event type to an event ID string passed to the superclass constructor. The
 * getters hand out lazily created shared instances and throw unless called on the main thread,
 * which keeps their unsynchronized null-check-then-create on a single thread.
 */
package app.billing;

import android.os.Looper;

public final class AnalyticsEvent extends TapjoyAdPlacement {

    public static AnalyticsEvent appLaunch;
    public static AnalyticsEvent savePointMovie;
    public static AnalyticsEvent savePointOfferwall;

    public AnalyticsEvent(int eventType) {
        super(getEventId(eventType));
    }

    // 種別に対応するイベントIDを返す
    private static String getEventId(int type) {
        // Starts with the launch ID, so any type other than 1 or 2, including 0, yields it.
        String id = "app_launch";
        if (type == 1) {
            id = "TAP_SAVE_POINT_MOVIE";
        } else if (type == 2) {
            id = "TAP_SAVE_POINT_OFFERWALL";
        }
        return id;
    }

    public static AnalyticsEvent getAppLaunch() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("not UI thread");
        }
        if (appLaunch == null) {
            appLaunch = new AnalyticsEvent(0);
        }
        return appLaunch;
    }

    public static AnalyticsEvent getSavePointOfferwall() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("not UI thread");
        }
        if (savePointOfferwall == null) {
            savePointOfferwall = new AnalyticsEvent(2);
        }
        return savePointOfferwall;
    }
}
