package com.google.android.gms.internal.play_billing;

/** A billing result in the billing log: response code, debug message, failure reason, SKU type. */
public final class n2_2 {
    public int responseCode;
    public String debugMessage = "";
    public int reason;
    public String skuType = "";

    public static i0_2 r() {
        return new i0_2(new n2_2());
    }

    public static void n(n2_2 result, int responseCode) {
        result.responseCode = responseCode;
    }

    public static void o(n2_2 result, String debugMessage) {
        result.debugMessage = debugMessage == null ? "" : debugMessage;
    }

    public static void p(n2_2 result, String skuType) {
        result.skuType = skuType;
    }

    public static void q(n2_2 result, int reason) {
        result.reason = reason;
    }
}
