package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.h2_2;
import com.google.android.gms.internal.play_billing.i3_2;
import com.google.android.gms.internal.play_billing.k2_2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.billing.UserPrefs;

/**
 * The billing client: it connects to the Play Store's billing service through h, keeps the
 * connection state a (0 disconnected, 1 connecting, 2 connected, 3 closed) and the bound service
 * g, and hands purchase updates to the listener of the broadcast manager d. A request made while
 * it is not connected is answered at once with a disconnected result.
 */
public final class b {
    public volatile int a;
    public final String b = "7.1.1";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final BillingBroadcastManager d;
    public final Context e;
    public volatile i3_2 g;
    public volatile e0_2 h;
    // What the connected service supports: subscriptions (i), extra params (k), pending purchases
    // (l), offer tokens (m), package names (n), multi-item purchases (o), product details (p),
    // pending subscriptions (q) and alternative billing (u). Nothing is known before connecting.
    public boolean i;
    public boolean k;
    public boolean l;
    public boolean m;
    public boolean n;
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean u;
    public final k_2 t;
    public ExecutorService v;

    public b(k_2 pendingPurchases, Context context, UserPrefs listener) {
        this.t = pendingPurchases;
        this.e = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.d = new BillingBroadcastManager(this.e, listener, null);
    }

    public b(k_2 pendingPurchases, Context context) {
        this(pendingPurchases, context, null);
    }

    /** Consumes a purchase; not connected, it tells the listener the service is disconnected. */
    public final void a(i_2 params, j_2 listener) {
        h_2 result = h0_2.h;
        j(f0_2.a(2, 4, result));
        listener.b(result);
    }

    /** Whether the service is connected. */
    public final boolean b() {
        return a == 2 && g != null && h != null;
    }

    /** Queries the owned purchases of a product type; not connected, it answers disconnected. */
    public final void c(v_2 params, q_2 listener) {
        if (b() && i(new y_2(4, this, params.c, listener), 30000L, null, e()) != null) {
            return;
        }
        h_2 result = h0_2.h;
        j(f0_2.a(2, 9, result));
        listener.a(result, com.google.android.gms.internal.play_billing.j_2.g);
    }

    /**
     * Starts the connection and listens for purchase updates; the listener hears the setup result,
     * or BILLING_UNAVAILABLE when the billing service can't be bound.
     */
    public final void d(c_2 listener) {
        if (b()) {
            com.google.android.gms.internal.play_billing.q_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
            listener.c(h0_2.a);
            return;
        }
        a = 1;
        d.b(true);
        h = new e0_2(this, listener);
        if (PlayBillingService.bind(e, h)) {
            return;
        }
        a = 0;
        h = null;
        com.google.android.gms.internal.play_billing.q_2.e("BillingClient", "Billing service unavailable on device.");
        h_2 result = h0_2.c;
        j(f0_2.a(41, 6, result));
        listener.c(result);
    }

    /** The handler of the calling thread, or the main one for a thread without a looper. */
    public final Handler e() {
        return Looper.myLooper() == null ? c : new Handler(Looper.myLooper());
    }

    /** Tells the purchases listener, on the main thread, that a purchase flow failed. */
    public final void f(h_2 result) {
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        c.post(new x_2(2, this, result));
    }

    /** The result for a request that could not be started. */
    public final h_2 g() {
        return a == 0 || a == 3 ? h0_2.h : h0_2.f;
    }

    /**
     * Runs the task on the client's executor, and the timeout task on the handler when it is still
     * running near the time limit. Null when the task can't be started.
     */
    public final Future i(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        if (v == null) {
            v = Executors.newFixedThreadPool(com.google.android.gms.internal.play_billing.q_2.a);
        }
        try {
            Future future = v.submit(task);
            handler.postDelayed(new x_2(3, future, onTimeout), (long) (timeoutMillis * 0.95d));
            return future;
        } catch (Exception e) {
            com.google.android.gms.internal.play_billing.q_2.f("BillingClient", "Async task throws exception!", e);
            return null;
        }
    }

    /** Logs the result of an operation. */
    public final void j(h2_2 event) {
        if (event != null) {
            com.google.android.gms.internal.play_billing.q_2.d("BillingLogger", "Operation " + event.operation + " ended with " + event.result.responseCode);
        }
    }

    /** Logs an operation. */
    public final void k(k2_2 event) {
        if (event != null) {
            com.google.android.gms.internal.play_billing.q_2.d("BillingLogger", "Operation " + event.operation);
        }
    }
}
