/*
 * Holds a p_2 and a string, both taken by cast from fields c and d_3 of an l3_2 source.
 */
package com.android.billingclient.api;

import com.google.android.gms.internal.measurement.l3_2;

public final class e_2 {
    public final p_2 a;
    public final String b;

    public e_2(l3_2 source) {
        this.a = (p_2) source.c;
        this.b = (String) source.d_3;
    }
}
