/*
 * Takes the list held by an r_2 payload, and a() returns the second string of its first t element.
 */
package com.android.billingclient.api;

public final class u_2 {
    public final com.google.android.gms.internal.play_billing.f_2 a;

    public u_2(r_2 source) {
        this.a = (com.google.android.gms.internal.play_billing.f_2) source.c;
    }

    public final String a() {
        t prefetchItem = (t) this.a.get(0);
        return prefetchItem.a();
    }
}
