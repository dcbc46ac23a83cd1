package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.internal.play_billing.g3_2;

/**
 * The billing client's connection to the Play Store's billing service: f is the client and d the
 * setup listener, which a hands the result of the setup to and which hears of a lost service.
 * Ending the connection clears d and sets c under the lock b, so nothing is told afterwards.
 */
public final class e0_2 implements ServiceConnection {
    public final Object b = new Object();
    public boolean c;
    public c_2 d;
    public final b f;

    public e0_2(b client, c_2 listener) {
        this.f = client;
        this.d = listener;
    }

    public void a(h_2 result) {
        c_2 target;
        synchronized (b) {
            target = c ? null : d;
        }
        if (target != null) {
            target.c(result);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        com.google.android.gms.internal.play_billing.q_2.d("BillingClient", "Billing service connected.");
        f.g = new g3_2(service);
        // The service answers product details, which this client version asks for.
        f.p = true;
        f.a = 2;
        a(h0_2.a);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        com.google.android.gms.internal.play_billing.q_2.e("BillingClient", "Billing service disconnected.");
        f.g = null;
        f.a = 0;
        c_2 target;
        synchronized (b) {
            target = c ? null : d;
        }
        if (target != null) {
            target.g();
        }
    }
}
