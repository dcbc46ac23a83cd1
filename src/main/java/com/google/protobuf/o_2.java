package com.google.protobuf;

/** A message writer into a byte array: a is the array, written from b up to c; e is the next position. */
public final class o_2 extends q_2 {
    public final byte[] a;
    public final int b;
    public final int c;
    public int e;

    public o_2(byte[] buffer, int offset, int length) {
        if ((offset | length | (buffer.length - (offset + length))) < 0) {
            throw new IllegalArgumentException("range " + offset + "+" + length + " outside an array of " + buffer.length);
        }
        this.a = buffer;
        this.b = offset;
        this.c = offset + length;
        this.e = offset;
    }
}
