/*
 * Copies the two strings of an s request at construction, and a() returns the second one.
 */
package com.android.billingclient.api;

public final class t {
    public final String a;
    public final String b;

    public t(s request) {
        this.a = request.c;
        this.b = request.d;
    }

    public final String a() {
        return this.b;
    }
}
