package com.google.android.gms.internal.play_billing;

/** The broadcasts the Play Store sends about purchases. */
public enum p2_2 {
    PURCHASES_UPDATED_ACTION,
    LOCAL_PURCHASES_UPDATED_ACTION,
    ALTERNATIVE_BILLING_ACTION
}
