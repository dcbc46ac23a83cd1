package com.android.billingclient.api;

import java.util.ArrayList;

/** Request headers being built: names and values alternate in a. */
public final class n_2 {
    public final int kind;
    public final ArrayList a = new ArrayList(20);

    public n_2(int kind) {
        this.kind = kind;
    }
}
