package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import app.billing.UserPrefs;

/**
 * Receives the Play Store's purchase broadcasts and hands the purchases to the app's listener.
 * One receiver takes the public broadcast, the other the local one.
 */
public final class l0_2 extends BroadcastReceiver {
    /** Whether the receiver is registered. */
    public boolean a;
    /** Whether it takes the public broadcast, which must be exported. */
    public final boolean b;
    public final BillingBroadcastManager manager;

    public l0_2(BillingBroadcastManager manager, boolean exported) {
        this.manager = manager;
        this.b = exported;
    }

    /** Registers the receiver unless it already is. */
    public final synchronized void a(Context context, IntentFilter filter) {
        if (!a) {
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(this, filter, b ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(this, filter);
            }
            a = true;
        }
    }

    /** Unregisters the receiver if it is registered. */
    public final synchronized void b(Context context) {
        if (a) {
            context.unregisterReceiver(this);
            a = false;
        } else {
            com.google.android.gms.internal.play_billing.q_2.e("BillingBroadcastManager", "Receiver is not registered.");
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        int code = com.google.android.gms.internal.play_billing.q_2.a(extras, "BillingBroadcastManager");
        String message = com.google.android.gms.internal.play_billing.q_2.c(extras, "BillingBroadcastManager");
        BillingResult result = BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
        List<Purchase> purchases = new ArrayList<>();
        if (extras != null) {
            ArrayList<String> data = extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = extras.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            for (int i = 0; data != null && signatures != null && i < data.size() && i < signatures.size(); i++) {
                try {
                    purchases.add(new Purchase(data.get(i), signatures.get(i)));
                } catch (JSONException e) {
                    com.google.android.gms.internal.play_billing.q_2.e("BillingBroadcastManager", "Got an exception trying to decode the purchase!");
                }
            }
        }
        if (manager.d instanceof UserPrefs) {
            ((UserPrefs) manager.d).onPurchasesUpdated(result, purchases);
        }
    }
}
