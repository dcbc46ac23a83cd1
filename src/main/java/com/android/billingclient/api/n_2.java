package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/** Request headers being built, names and values alternating in a; or the pricing phases of an offer (kind 1). */
public final class n_2 {
    public final int kind;
    public final ArrayList a = new ArrayList(20);

    public n_2(int kind) {
        this.kind = kind;
    }

    public n_2(JSONArray pricingPhases) throws JSONException {
        this.kind = 1;
        for (int index = 0; index < pricingPhases.length(); index++) {
            a.add(pricingPhases.getJSONObject(index));
        }
    }
}
