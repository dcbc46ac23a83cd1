/*
 * Builds an f5_2 whose a() stores string fields by int key.
 */
package com.google.android.gms.internal.ads;

/** Builds a logged ad event. */
public final class b5_2 extends wa1 {
    public b5_2() {
        super(new f5_2());
    }

    public b5_2 a(int field, String value) {
        // While d is set, f() runs once and d is cleared before the put.
        if (d) {
            f();
            d = false;
        }
        ((f5_2) c).fields.put(field, value);
        return this;
    }
}
