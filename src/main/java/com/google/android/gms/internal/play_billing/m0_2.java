package com.google.android.gms.internal.play_billing;

/**
 * Marks a stateless helper that the billing code hands around as a shared instance.
 */
public interface m0_2 {
}
