package com.android.billingclient.api;

/** One named value of a description being built: its name (d_3), its value (f) and the next one (c). */
public class w_2 {
    public Object c;
    public String d_3;
    public Object f;

    public w_2() {
    }

    public w_2(Object value) {
        this.f = value;
    }
}
