/*
 * Registers and unregisters receivers for purchase-update broadcasts, and separately builds and
 * shows an ad overlay from stored ad state. Three constructors fill the same loosely typed fields
 * with different kinds of objects. The billing constructor stores a context, preferences, a
 * handler and two receiver objects. The eight-argument constructor stores the inputs that n reads,
 * and the no-argument one stores transport defaults. On the billing path b registers and a
 * unregisters, and each receiver's a flag, read and written under that receiver's lock, keeps the
 * two paired.
 */
package com.android.billingclient.api;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import ads.AdsUtils;
import app.billing.UserPrefs;
import runtime.AdsRuntime;
import transport.TransportDefaults;
import transport.TransportOption;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.internal.ads.a31;
import com.google.android.gms.internal.ads.a40;
import com.google.android.gms.internal.ads.as0;
import com.google.android.gms.internal.ads.fx;
import com.google.android.gms.internal.ads.gu;
import com.google.android.gms.internal.ads.on;
import com.google.android.gms.internal.ads.pr0;
import com.google.android.gms.internal.ads.x80;
import com.google.android.gms.internal.ads.xl;
import com.google.android.gms.internal.ads.y80;
import com.google.android.gms.internal.ads.yr0;
import com.google.android.gms.internal.ads.yw;
import com.google.android.gms.internal.ads.zy;
import com.google.android.gms.internal.ads.zzcgt;

import okhttp3.Protocol;

public final class BillingBroadcastManager implements y80 {
    public Object f;
    public Object g;
    public Object h;
    public boolean c;
    public Object d;
    public Object i;
    public final Object j;
    public Object b;

    public final void a() {
        // Unregisters the receiver in i only when its a flag shows it registered, then clears the
        // flag so a later b call can register it again; otherwise only a log line is written, so a
        // second call never reaches unregisterReceiver.
        l0_2 purchasesReceiver = (l0_2) this.i;
        Context context = (Context) this.b;
        synchronized (purchasesReceiver) {
            if (purchasesReceiver.a) {
                context.unregisterReceiver(purchasesReceiver);
                purchasesReceiver.a = false;
            } else {
                com.google.android.gms.internal.play_billing.q_2.e("BillingBroadcastManager", "Receiver is not registered.");
            }
        }
        ((l0_2) this.j).b((Context) this.b);
    }

    public BillingBroadcastManager(Context context, UserPrefs prefs, g0_2 handler) {
        this.h = handler;
        this.b = context;
        this.d = prefs;
        this.f = null;
        this.g = null;
        // i is built with true and j with false; b later gives j the local-broadcast and
        // alternative-billing filter, and gives i the purchases-updated filter.
        this.i = new l0_2(this, true);
        this.j = new l0_2(this, false);
    }

    public final void b(boolean enabled) {
        IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        IntentFilter intentFilter2 = new IntentFilter("com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED");
        intentFilter2.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
        // c keeps the choice: when true, i is registered here directly, and when false, i gets the
        // filter through its own a method instead.
        this.c = enabled;
        ((l0_2) this.j).a((Context) this.b, intentFilter2);
        if (this.c) {
            l0_2 purchasesReceiver = (l0_2) this.i;
            Context context = (Context) this.b;
            synchronized (purchasesReceiver) {
                // Checking the a flag under the lock stops repeated b calls from registering the
                // same receiver twice.
                if (!purchasesReceiver.a) {
                    // From API 33 the receiver has to be registered with an explicit export flag.
                    if (Build.VERSION.SDK_INT >= 33) {
                        // The receiver's b flag picks 2 (Context.RECEIVER_EXPORTED) or 4
                        // (Context.RECEIVER_NOT_EXPORTED).
                        androidx.core.view.accessibility.a_2.t(context, purchasesReceiver, intentFilter, purchasesReceiver.b ? 2 : 4);
                    } else {
                        // Older versions pass a broadcast permission instead, so only senders
                        // holding it reach the receiver.
                        context.registerReceiver(purchasesReceiver, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null);
                    }
                    purchasesReceiver.a = true;
                }
            }
            return;
        }
        ((l0_2) this.i).a((Context) this.b, intentFilter);
    }

    @Override // com.google.android.gms.internal.ads.y80
    public final void n(boolean overlayFlag, Context context, a40 listener) {
        // n reads fields as set by the eight-argument constructor: f, g, h, i, j and d are cast to
        // those argument types.
        zy component = (zy) yr0.E1((a31) this.f);
        ((yw) this.h).p0(true);
        // When c is false the state in j is not read, and the options get false, false and 0.0f;
        // when true, c(false), b read under j's lock, and a() supply these values.
        boolean checked = this.c ? ((xl) this.j).c(false) : false;
        AdsUtils adsUtils = AdsRuntime.INSTANCE.adsUtils;
        boolean available = AdsUtils.isAvailable((Context) this.b);
        boolean active = this.c;
        boolean flagged;
        if (active) {
            xl state = (xl) this.j;
            synchronized (state) {
                flagged = state.b;
            }
        } else {
            flagged = false;
        }
        float level = active ? ((xl) this.j).a() : 0.0f;
        zzj overlayOptions = new zzj(checked, available, flagged, level, overlayFlag, ((pr0) this.g).P, false);
        // The listener, if any, is notified before the overlay parcel is built and shown.
        if (listener != null) {
            listener.d();
        }
        AdOverlayInfoParcel adOverlayInfoParcel = new AdOverlayInfoParcel((x80) component.G.a(), (yw) this.h, ((pr0) this.g).R, (zzcgt) this.d, ((pr0) this.g).C, overlayOptions, ((pr0) this.g).t.b, ((pr0) this.g).t.a, ((as0) this.i).f, listener);
        on.S(context, adOverlayInfoParcel, true);
    }

    public BillingBroadcastManager() {
        // Only transport fields are filled here; the receiver and overlay methods need fields this
        // constructor leaves null or sets to other types.
        this.h = TransportDefaults.DEFAULT;
        this.i = Protocol.SPDY_3;
        this.j = TransportOption.D8;
        this.c = true;
    }

    public BillingBroadcastManager(Context context, zzcgt parcel, gu source, pr0 config, fx view, as0 request, boolean enabled, xl state) {
        this.b = context;
        this.d = parcel;
        this.f = source;
        this.g = config;
        this.h = view;
        this.i = request;
        this.j = state;
        this.c = enabled;
    }
}
