/*
 * One class that plays four roles, chosen by the constructor and recorded in mode, with target,
 * prefix, head, registered and connecting reused differently by each role. Mode 0 registers a
 * MultiplexReceiver for screen-state broadcasts. Mode 1 owns a kw0 connection that sends one
 * request on connect and then disconnects. Mode 2 holds a Uri and builds q3_2 entries. Mode 3 is a
 * named list of label/value nodes that toString renders as name{a=1, b=2}.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;

import adconfig.AdConfig;
import app.receiver.MultiplexReceiver;
import connection.ClientConnectionCallbacks;
import connection.ClientConnectionFailedListener;
import helper.UnskippedValueHolder;

import com.android.billingclient.api.w_2;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.iw0;
import com.google.android.gms.internal.ads.kw0;
import com.google.android.gms.internal.ads.lw0;
import com.google.android.gms.internal.ads.m8_2;
import com.google.android.gms.internal.ads.o8_2;
import com.google.android.gms.internal.ads.rh;
import com.google.android.gms.internal.ads.zzfnk;
import com.google.android.gms.internal.measurement.q3_2;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

public final class ServiceClient implements ClientConnectionCallbacks, ClientConnectionFailedListener {

    /**
     * Mode 0: the MultiplexReceiver. Mode 1: the kw0 client. Mode 2: the Uri. Mode 3: the name
     * printed before the braces.
     */
    public final Object target;
    /**
     * Mode 0: a WeakHashMap keyed by receiver. Mode 1: the iw0 config. Mode 2: an empty string.
     * Mode 3: the sentinel node that comes before the first entry.
     */
    public final Object prefix;
    public boolean registered;
    /**
     * Mode 0: the context used for registration. Mode 1: the lock object. Mode 3: the last node,
     * where new entries are attached.
     */
    public Object head;
    /**
     * Mode 0: the rh.F2 flag, which chooses map removal over unregisterReceiver. Mode 1: true once
     * onConnected has run. Mode 3: when true, toString skips empty values.
     */
    public boolean connecting;

    public ServiceClient(Uri target, boolean registered, boolean connecting) {
        mode = 2;
        this.target = target;
        this.prefix = "";
        this.head = "";
        this.registered = registered;
        this.connecting = connecting;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {

    }

    public final void addLong(long value, String key) {
        addHolder(String.valueOf(value), key);
    }

    /**
     * Appends an ordinary node after the tail and makes it the new tail. Its value is stored as
     * given, so toString may skip it if it is null or empty.
     */
    public final void addValue(Object obj, String s) {
        w_2 holder = new w_2((Object) null);
        ((w_2) this.head).c = holder;
        this.head = holder;
        holder.f = obj;
        holder.d_3 = s;
    }

    public final void addBoolean(String key, boolean value) {
        addHolder(String.valueOf(value), key);
    }

    /**
     * Appends an UnskippedValueHolder whose string value is always printed. addLong and addBoolean
     * go through here, so numbers and booleans are never skipped.
     */
    public final void addHolder(String value, String key) {
        UnskippedValueHolder holder = new UnskippedValueHolder();
        ((w_2) this.head).c = holder;
        this.head = holder;
        holder.f = value;
        holder.d_3 = key;
    }

    public final ServiceClient copy() {
        return new ServiceClient((Uri) this.target, this.registered, true);
    }

    /**
     * Throws IllegalStateException for a non-empty prefix; otherwise returns a copy with
     * registered set to true and connecting kept as it was.
     */
    public final ServiceClient skipGservices() {
        if (!((String) this.prefix).isEmpty()) {
            throw new IllegalStateException("Cannot set GServices prefix and skip GServices");
        }
        return new ServiceClient((Uri) this.target, true, this.connecting);
    }

    /**
     * onConnected already holds this monitor when it calls here, and Java's reentrant locking lets
     * the call proceed. The client is disconnected only when s() or t() is true, but pending
     * Binder commands are flushed either way.
     */
    public final void disconnect2() {
        synchronized (this.head) {
            if (((kw0) this.target).s() || ((kw0) this.target).t()) {
                ((kw0) this.target).disconnect();
            }
            Binder.flushPendingCommands();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {

    }

    public final synchronized void registerScreenReceiver(Context context) {
        if (this.registered) {
            return;
        }
        // The application context is preferred, and the given context is the fallback when it is
        // null.
        this.head = context.getApplicationContext();
        if (this.head == null) {
            this.head = context;
        }
        rh.b((Context) this.head);
        this.connecting = ((Boolean) AdConfig.INSTANCE.flags.get(rh.F2)).booleanValue();
        final IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.USER_PRESENT");
        // On API 33 and later, with the rh.L7 flag on, registration goes through a_2.s instead of
        // registerReceiver.
        if (((Boolean) AdConfig.INSTANCE.flags.get(rh.L7)).booleanValue() && Build.VERSION.SDK_INT >= 33) {
                io.agora.utils2.internal.a_2.s((Context) this.head, (BroadcastReceiver) this.target, filter);
        } else {
                ((Context) this.head).registerReceiver((BroadcastReceiver) this.target, filter);
        }
        this.registered = true;
    }

    /**
     * Each q3_2 builder passes this client, the label, the boxed value and a fixed code: 0 here, 1
     * in booleanField and 3 in stringField.
     */
    public final q3_2 longField(long value, String str) {
        return new q3_2(this, str, Long.valueOf(value), 0);
    }

    public final synchronized void unregisterReceiver(final Context context, final BroadcastReceiver broadcastReceiver) {
        // When connecting is set, the receiver is only removed from the prefix map and is never
        // unregistered from the context.
        if (this.connecting) {
            ((Map)this.prefix).remove(broadcastReceiver);
        } else {
            context.unregisterReceiver(broadcastReceiver);
        }
    }

    public final q3_2 stringField(String str, String str2) {
        return new q3_2(this, str, str2, 3);
    }

    public final q3_2 booleanField(String str, boolean z) {
        return new q3_2(this, str, Boolean.valueOf(z), 1);
    }

    @Override
    public final void onConnected() {
        synchronized (this.head) {
            // The request is sent at most once: the flag stays true afterwards, so repeated
            // callbacks return at once.
            if (this.connecting) {
                return;
            }
            this.connecting = true;
            try {
                // Builds a zzfnk from 1 and the config's d() value, writes it into the Parcel
                // returned by the service's M(), and sends it with u1 and code 2.
                final m8_2 service = (lw0) ((kw0) this.target).o();
                final zzfnk request = new zzfnk(1, ((iw0) this.prefix).d());
                final Parcel parcel = service.M();
                o8_2.c(parcel, request);
                service.u1(parcel, 2);
            } catch (final Exception ex) {
                // failures are ignored; the client is disconnected below either way
            }
            finally {
                this.disconnect2();
            }
            return;
        }
    }

    public int mode;

    @Override
    public final String toString() {
        switch (this.mode) {
            default: {
                return super.toString();
            }
            case 3: {
                final boolean skipNulls = this.registered;
                final boolean skipEmpty = this.connecting;
                final StringBuilder sb = new StringBuilder(32);
                sb.append((String) this.target);
                sb.append('{');
                String value = "";
                for (w_2 holder = (w_2) ((w_2) this.prefix).c; holder != null; holder = (w_2) holder.c) {
                    final Object fieldValue = holder.f;
                    if (!(holder instanceof UnskippedValueHolder)) {
                        if (fieldValue == null) {
                            if (skipNulls) {
                                continue;
                            }
                        }
                        else if (skipEmpty) {
                            boolean empty;
                            if (fieldValue instanceof CharSequence) {
                                empty = (((CharSequence)fieldValue).length() == 0);
                            }
                            else if (fieldValue instanceof Collection) {
                                empty = ((Collection)fieldValue).isEmpty();
                            }
                            else if (fieldValue instanceof Map) {
                                empty = ((Map)fieldValue).isEmpty();
                            }
                            else {
                                empty = (fieldValue.getClass().isArray() && Array.getLength(fieldValue) == 0);
                            }
                            if (empty) {
                                continue;
                            }
                        }
                    }
                    sb.append(value);
                    final String name = (String) holder.d_3;
                    if (name != null) {
                        sb.append(name);
                        sb.append('=');
                    }
                    // An array is wrapped in a one-element Object[] so that deepToString handles
                    // primitive and nested arrays alike, and then the outer brackets are cut off:
                    // an int[]{1, 2} prints as [1, 2].
                    if (fieldValue != null && fieldValue.getClass().isArray()) {
                        final String deepToString = Arrays.deepToString(new Object[] { fieldValue });
                        sb.append((CharSequence)deepToString, 1, deepToString.length() - 1);
                    } else {
                        sb.append(fieldValue);
                    }
                    // The separator is empty until the first entry is printed, so skipped nodes
                    // never leave a stray comma. For example, the name "Req" with a=1 and b=true
                    // gives Req{a=1, b=true}.
                    value = ", ";
                }
                sb.append('}');
                return sb.toString();
            }
        }
    }

    public ServiceClient() {
        mode = 0; // receiver
        registered = false;
        prefix = new WeakHashMap<>();
        target = new MultiplexReceiver(this, 3);
    }
    public ServiceClient(Context context, Looper looper, iw0 config) {
        mode = 1; // service connection
        head = new Object();
        registered = false;
        connecting = false;
        prefix = config;
        target = new kw0(context, looper, this, this, 12800000);
    }
    public ServiceClient(Uri uri) {
        this(uri, false, false);
    }
    public ServiceClient(String s, int i) {
        this(s);
    }
    public ServiceClient(String s) {
        mode = 3; // values container
        prefix = new w_2((Object) null);
        head = prefix;
        registered = false;
        connecting = false;
        target = s;
    }
}
