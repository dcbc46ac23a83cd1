package com.google.common.collect;

/** Collects elements in order, then builds the immutable list of them. */
public final class l0_2 {
    private final ImmutableList.Builder<Object> builder = ImmutableList.builder();

    /** Adds one element; null is refused. */
    public final l0_2 o(Object element) {
        builder.add(element);
        return this;
    }

    public final m0_2 s() {
        ImmutableList<Object> list = builder.build();
        return list.isEmpty() ? p0_2.c : new p0_2(list);
    }
}
