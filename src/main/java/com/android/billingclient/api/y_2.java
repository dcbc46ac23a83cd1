package com.android.billingclient.api;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.play_billing.g3_2;
import com.google.android.gms.internal.play_billing.j3_2;
import com.google.android.gms.internal.play_billing.q_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import billing.DetailsListener;

/**
 * A call to the connected billing service, run on the client's executor; kind picks it. Kind 1
 * queries product details (c the client, d the u_2 parameters, f the listener, told on the main
 * thread); kind 3 asks for the buy intent of product d of type f and returns the service's bundle;
 * kind 4 queries the owned purchases of type d (listener f, told on the main thread).
 */
public final class y_2 implements Callable {
    public final int kind;
    public final Object c;
    public final Object d;
    public final Object f;

    public y_2(int kind, Object c, Object d, Object f) {
        this.kind = kind;
        this.c = c;
        this.d = d;
        this.f = f;
    }

    @Override
    public final Object call() throws Exception {
        b client = (b) c;
        g3_2 service = (g3_2) client.g;
        Parcel data = service.M();
        // The service reads the arguments in this order: API version, package, then the call's own.
        data.writeInt(3);
        data.writeString(client.e.getPackageName());
        switch (kind) {
            case 1: {
                u_2 params = (u_2) d;
                DetailsListener listener = (DetailsListener) f;
                ArrayList<String> ids = new ArrayList<>();
                for (Object product : params.a) {
                    ids.add(((t) product).a);
                }
                Bundle query = new Bundle();
                query.putStringArrayList("ITEM_ID_LIST", ids);
                data.writeString(params.a());
                data.writeInt(1);
                query.writeToParcel(data, 0);
                ArrayList details = new ArrayList();
                h_2 result;
                try {
                    Parcel reply = service.L0(data, 2);
                    Bundle response = (Bundle) j3_2.a(reply, Bundle.CREATOR);
                    reply.recycle();
                    int code = q_2.a(response, "BillingClient");
                    if (code != 0) {
                        result = h0_2.a(code, q_2.c(response, "BillingClient"));
                    } else {
                        ArrayList<String> list = response.getStringArrayList("DETAILS_LIST");
                        if (list != null) {
                            for (String json : list) {
                                details.add(new p_2(json));
                            }
                        }
                        result = h0_2.a;
                    }
                } catch (Exception e) {
                    q_2.f("BillingClient", "Querying product details failed.", e);
                    result = h0_2.h;
                }
                if (result != h0_2.a) {
                    client.j(f0_2.a(23, 7, result));
                }
                h_2 answer = result;
                client.c.post(() -> listener.onProductDetailsLoaded(answer, details));
                return null;
            }
            case 4: {
                data.writeString((String) d);
                data.writeString(null);
                com.android.billingclient.api.q_2 listener = (com.android.billingclient.api.q_2) f;
                ArrayList<Purchase> purchases = new ArrayList<>();
                h_2 result;
                try {
                    Parcel reply = service.L0(data, 4);
                    Bundle response = (Bundle) j3_2.a(reply, Bundle.CREATOR);
                    reply.recycle();
                    int code = q_2.a(response, "BillingClient");
                    result = code != 0 ? h0_2.a(code, q_2.c(response, "BillingClient")) : h0_2.a;
                    ArrayList<String> json = code != 0 ? null : response.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> signatures = code != 0 ? null : response.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    for (int i = 0; json != null && signatures != null && i < json.size(); i++) {
                        purchases.add(new Purchase(json.get(i), signatures.get(i)));
                    }
                } catch (Exception e) {
                    q_2.f("BillingClient", "Querying purchases failed.", e);
                    result = h0_2.h;
                }
                h_2 answer = result;
                client.c.post(() -> listener.a(answer, purchases));
                return null;
            }
            default: {
                data.writeString((String) d);
                data.writeString((String) f);
                data.writeString(null);
                Parcel reply = service.L0(data, 3);
                Bundle response = (Bundle) j3_2.a(reply, Bundle.CREATOR);
                reply.recycle();
                return response;
            }
        }
    }
}
