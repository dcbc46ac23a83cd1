/* Stand-in for Tapjoy (offerwall ads and tracking; not served), an ad service: records nothing. */
package com.tapjoy;

public final class Tapjoy {
    private Tapjoy() {
    }

    public static void setUserID(String id) {
    }

    public static void setUserLevel(int level) {
    }

    public static void setUserCohortVariable(int index, String value) {
    }

    public static void trackPurchase(String productId, String currency, double price, String campaignId) {
    }

    public static void trackEvent(String category, String name, String parameter1, String parameter2) {
    }
}
