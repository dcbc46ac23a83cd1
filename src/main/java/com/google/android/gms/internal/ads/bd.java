package com.google.android.gms.internal.ads;

/** Bytes read in order: b is the data, limit how much of it holds data. */
public final class bd {
    public byte[] b;
    public int limit;
    private int position;

    /** Kind 1 starts with the whole array as data; kind 0 starts empty. */
    public bd(int size, int kind) {
        this.b = new byte[size];
        this.limit = kind == 1 ? size : 0;
    }

    public int j() {
        return position;
    }

    public void I(int position) {
        this.position = position;
    }

    public void K(int count) {
        position += count;
    }

    public int n() {
        return b[position++] & 0xff;
    }

    public int q() {
        return (n() << 8) | n();
    }
}
