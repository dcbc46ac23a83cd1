package com.android.billingclient.api;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The details of a product as the billing service sends them (b): its id c, type d, details
 * token f, serialized doc id g, and the offers of a subscription h, null for other products.
 */
public final class p_2 {
    public final JSONObject b;
    public final String c;
    public final String d;
    public final String f;
    public final String g;
    public final List<o_2> h;
    private final OneTimeOffer oneTimeOffer;

    /** The offer of a one-time product: its offer token a. */
    public static final class OneTimeOffer {
        public final String a;

        OneTimeOffer(JSONObject object) {
            this.a = object.optString("offerIdToken");
        }
    }

    public p_2(String json) throws JSONException {
        this.b = new JSONObject(json);
        this.c = b.optString("productId");
        String type = b.optString("type");
        this.d = type;
        if (TextUtils.isEmpty(c)) {
            throw new IllegalArgumentException("Product id cannot be empty.");
        }
        if (TextUtils.isEmpty(type)) {
            throw new IllegalArgumentException("Product type cannot be empty.");
        }
        this.f = b.optString("skuDetailsToken");
        this.g = b.optString("serializedDocid");
        JSONArray offers = b.optJSONArray("subscriptionOfferDetails");
        if (offers != null) {
            ArrayList<o_2> list = new ArrayList<>();
            for (int index = 0; index < offers.length(); index++) {
                list.add(new o_2(offers.getJSONObject(index)));
            }
            this.h = list;
        } else {
            this.h = null;
        }
        JSONObject oneTime = b.optJSONObject("oneTimePurchaseOfferDetails");
        this.oneTimeOffer = oneTime != null ? new OneTimeOffer(oneTime) : null;
    }

    /** The offer of a one-time product, null for a subscription. */
    public final OneTimeOffer a() {
        return oneTimeOffer;
    }
}
