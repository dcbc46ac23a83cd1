package com.google.android.gms.internal.play_billing;

/**
 * Builds one billing log record. The record is filled through the static setters of its class,
 * on c, and handed out by a(); c() is where a copy would be made if a built record were changed,
 * which the billing log never does.
 */
public final class i0_2 {
    public Object c;

    public i0_2(Object record) {
        this.c = record;
    }

    public void c() {
    }

    public Object a() {
        return c;
    }
}
