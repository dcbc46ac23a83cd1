package com.google.protobuf;

/** Builds a message, starting from its type's default instance. */
public abstract class d0_2 {
    public final Object defaultInstance;

    protected d0_2(Object defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
