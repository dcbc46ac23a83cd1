package com.android.billingclient.api;

/**
 * One class in two roles, chosen by kind. Kind 0 is the parameters of a purchase flow being built:
 * account id b, profile id c, whether the offer is personalized d, the product parameters f or the
 * SKU details g, and the subscription update h, which starts as a plain purchase that replaces
 * nothing. Other kinds are an image request: url b, key suffix c, and the view f it is shown in.
 */
public final class d {
    public final int kind;
    public Object b;
    public Object c;
    public boolean d;
    public Object f;
    public Object g;
    public Object h;

    public d(int kind) {
        this.kind = kind;
        if (kind == 0) {
            this.h = new f_2(0);
        }
    }
}
