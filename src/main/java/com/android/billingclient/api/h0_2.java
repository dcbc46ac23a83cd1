package com.android.billingclient.api;

/** The billing results the client answers with, one per outcome, and results for a service's own code. */
public final class h0_2 {
    public static final h_2 a = new h_2(0, 1, "");
    public static final h_2 c = new h_2(3, 1, "Billing service unavailable on device.");
    public static final h_2 e = new h_2(-2, 1, "Client does not support extra params.");
    public static final h_2 f = new h_2(6, 1, "An internal error occurred.");
    public static final h_2 h = new h_2(-1, 1, "Service connection is disconnected.");
    public static final h_2 i = new h_2(-3, 1, "Timeout communicating with service.");
    public static final h_2 j = new h_2(-2, 1, "Client does not support subscriptions.");
    public static final h_2 k = new h_2(-2, 1, "Client does not support multi-item purchases.");
    public static final h_2 l = new h_2(-2, 1, "Client does not support offer_id_token.");
    public static final h_2 m = new h_2(-2, 1, "Client does not support ProductDetails.");
    public static final h_2 o = new h_2(5, 1, "Invalid purchases listener.");

    private h0_2() {
    }

    /** The result of a response code and debug message that the service sent. */
    public static h_2 a(int responseCode, String debugMessage) {
        return new h_2(responseCode, 1, debugMessage);
    }
}
