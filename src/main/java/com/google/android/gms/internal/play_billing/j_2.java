package com.google.android.gms.internal.play_billing;

/** The immutable list over a plain array; g is the shared empty list. */
public final class j_2 extends f_2 {
    public static final j_2 g = new j_2(new Object[0]);

    j_2(Object[] elements) {
        super(elements);
    }
}
