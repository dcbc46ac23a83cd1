package com.google.android.gms.internal.ads;

/**
 * Hands a payload on to one listener of the ad code.
 */
public interface ps {
    void b(Object target, a_2 payload);
}
