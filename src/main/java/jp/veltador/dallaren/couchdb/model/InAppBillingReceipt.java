/*
 * Captures a completed Play Billing purchase as three strings and keeps it in the default
 * SharedPreferences as Gson JSON, one entry per product. saveReceipt, hasReceipt and loadReceipt
 * each build the key the same way, "iab_result_" plus the product id, so a saved receipt is found
 * by passing that same id. Changing the prefix in only one of these places would break the lookup
 * in the others.
 */
package jp.veltador.dallaren.couchdb.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.billingclient.api.Purchase;
import com.google.gson.GsonBuilder;
import com.google.gson.j_2;

import json.Exposed;
import json.JsonName;

public class InAppBillingReceipt {
    @JsonName("product_uid")
    @Exposed
    private String mProductUid;
    @JsonName("signature")
    @Exposed
    private String mSignature;
    @JsonName("inapp_purchase_data")
    @Exposed
    private String mInappPurchaseData;

    /**
     * The constructor copies the first product id and two other values from the Purchase. The
     * purchase's product list must hold at least one entry, or get(0) fails.
     */
    public InAppBillingReceipt(Purchase purchase) {
        mProductUid = (String) purchase.b().get(0); // 最初のproduct_id(sku)
        mSignature = purchase.b;
        mInappPurchaseData = purchase.a;
    }

    public String getInappPurchaseData() {
        return mInappPurchaseData;
    }

    public String getProductUid() {
        return mProductUid;
    }

    public String getSignature() {
        return mSignature;
    }

    public void saveReceipt(Activity activity) {
        // JSONデータをそのまま保存しておく
        GsonBuilder builder = new GsonBuilder();
        // loadReceipt makes the same j_2.configure call, so writing and reading share one Gson
        // setup and the JSON round-trips.
        j_2.configure(builder);
        String jsonStr = builder.create().toJson(this);

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        // A null product id gives the bare key "iab_result_", and product "abc" gives
        // "iab_result_abc". Saving again for the same product overwrites the earlier receipt.
        String key = "iab_result_" + (mProductUid == null ? "" : mProductUid);
        editor.putString(key, jsonStr);

        // commit writes synchronously and blocks the calling thread, so the receipt is stored
        // before this method returns.
        editor.commit();
    }

    public static boolean hasReceipt(Context context, String productId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String key = "iab_result_" + (productId == null ? "" : productId);
        String receipt = sp.getString(key, null);

        // This only checks that an entry is present; the stored JSON is not parsed or validated.
        return receipt != null;
    }

    public static InAppBillingReceipt loadReceipt(Context context, String productId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String key = "iab_result_" + (productId == null ? "" : productId);
        String receiptStr = sp.getString(key, null);

        // With no stored entry the method returns null rather than an empty object.
        if (receiptStr == null) return null;

        GsonBuilder builder = new GsonBuilder();
        j_2.configure(builder);
        return builder.create().fromJson(receiptStr, InAppBillingReceipt.class);
    }

    @Override
    public String toString() {
        return "InAppBillingReceipt{" +
                "mProductUid='" + mProductUid + '\'' +
                ", mSignature='" + mSignature + '\'' +
                ", mInappPurchaseData='" + mInappPurchaseData + '\'' +
                 '}';
    }
}
