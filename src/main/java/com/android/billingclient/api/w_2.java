package com.android.billingclient.api;

/** One named value of a toString helper's list: d_3 its name, f its value, c the next entry. */
public class w_2 {
    public Object c;
    public Object d_3;
    public Object f;

    public w_2() {
    }

    public w_2(Object next) {
        this.c = next;
    }
}
