package com.google.common.collect;

/** The list built from a plain array of elements; c is the shared empty list. */
public final class p0_2 extends m0_2 {
    public static final m0_2 c = new p0_2(ImmutableList.of());

    public p0_2(ImmutableList<Object> list) {
        super(list);
    }
}
