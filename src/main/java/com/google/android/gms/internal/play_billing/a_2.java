/*
 * Maps the integer response codes of Play Billing to named constants, so a billing result can be
 * described by name rather than by number.
 */
package com.google.android.gms.internal.play_billing;

/** The Play Billing response codes by name, for a billing result's description. */
public enum a_2 {
    RESPONSE_CODE_UNSPECIFIED(-999),
    SERVICE_TIMEOUT(-3),
    FEATURE_NOT_SUPPORTED(-2),
    SERVICE_DISCONNECTED(-1),
    OK(0),
    USER_CANCELED(1),
    SERVICE_UNAVAILABLE(2),
    BILLING_UNAVAILABLE(3),
    ITEM_UNAVAILABLE(4),
    DEVELOPER_ERROR(5),
    ERROR(6),
    ITEM_ALREADY_OWNED(7),
    ITEM_NOT_OWNED(8),
    EXPIRED_OFFER_TOKEN(11),
    NETWORK_ERROR(12);

    private final int code;

    a_2(int code) {
        this.code = code;
    }

    /**
     * Scans the constants in declaration order; a code with no constant, such as 9, falls back to
     * RESPONSE_CODE_UNSPECIFIED instead of null.
     */
    public static a_2 zza(int code) {
        for (a_2 value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return RESPONSE_CODE_UNSPECIFIED;
    }
}
