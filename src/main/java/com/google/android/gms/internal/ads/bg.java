package com.google.android.gms.internal.ads;

/** Builds the network of an ad signal. */
public final class bg extends wa1 {
    public bg(eg network) {
        super(network);
    }

    public void g(int connectionType) {
        if (d) {
            f();
            d = false;
        }
        ((eg) c).connectionType = connectionType;
    }
}
