package com.google.android.gms.internal.play_billing;

/**
 * Marks a stateless helper that the billing code may share between threads.
 */
public interface p0_2 {
}
