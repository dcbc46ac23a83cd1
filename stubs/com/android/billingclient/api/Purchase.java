/* Stand-in for Play Billing (Purchase), a billing service: the billing stand-in answers unpaid,
 * so no purchase is ever handed to the app; one is read from its JSON (a) and signature (b). */
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.c = new JSONObject(originalJson);
    }

    /** The purchase state: 1 purchased, 2 pending (the JSON's state 4). */
    public int a() {
        return c.optInt("purchaseState", 1) != 4 ? 1 : 2;
    }

    /** The product ids. */
    public ArrayList<String> b() {
        ArrayList<String> products = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (c.has("productId")) {
            products.add(c.optString("productId"));
        }
        return products;
    }
}
