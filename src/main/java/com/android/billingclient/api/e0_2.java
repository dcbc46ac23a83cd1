package com.android.billingclient.api;

/**
 * The billing client's connection to the Play Store's billing service: f is the client, and a
 * hands the result of the setup to the client's listener, once.
 */
public final class e0_2 {
    public final b f;
    private c_2 listener;

    public e0_2(b client, c_2 listener) {
        this.f = client;
        this.listener = listener;
    }

    public void a(h_2 result) {
        c_2 target;
        synchronized (this) {
            target = listener;
            listener = null;
        }
        if (target != null) {
            target.c(result);
        }
    }
}
