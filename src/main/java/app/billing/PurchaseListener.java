/*
 * Serves as the callback for several billing steps, and the meaning of owner, payload and extra
 * depends on the method called. Owner is cast to PurchaseUtil in a, c and g, and to
 * InAppPurchaseManager in the receipt, consumption and server-result methods. Purchases matching
 * the product id in extra are consumed from a, while onReceipt sends a receipt to verifyReceipt,
 * whose result arrives in onResult and drops the stored receipt. onSuccess consumes a receipt list
 * one element at a time, and failure paths clear the owner's purchasing flag so a new purchase can
 * start.
 */
package app.billing;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.measurement.m3_2;
import com.tapjoy.Tapjoy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.CompletionCallback;
import app.logging.Logger2;
import app.purchase.ConsumeParamsBuilder;
import app.support.AppHelpers;
import jp.veltador.dallaren.couchdb.model.AndroidProduct;
import jp.veltador.dallaren.couchdb.model.InAppBillingReceipt;

import org.json.JSONObject;

public final class PurchaseListener implements ReceiptCallback, ResultCallback, CompletionCallback, com.android.billingclient.api.q_2, com.android.billingclient.api.c_2
{
    /**
     * Selects the branch in onFailure. Kind 0 handles the failure through a BillingCallback in
     * extra; any other kind passes it on to the PurchaseListener in extra.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object extra;
    
    public PurchaseListener(final int kind, final Object owner, final Object payload, final Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }
    
    /**
     * A nonzero b on the result, or a null or empty list, reports onFailure to the ReceiptCallback
     * in payload and clears purchasing. Otherwise, only purchases whose first product id equals
     * extra are handled.
     */
    @Override
    public final void a(final com.android.billingclient.api.h_2 billingResult, final List list) {
        if (billingResult.b != 0) {
            ((ReceiptCallback)this.payload).onFailure();
            ((PurchaseUtil)this.owner).purchasing = false;
            return;
        }
        if (list != null && !list.isEmpty()) {
            for (final Purchase purchase : (List<Purchase>) list) {
                if (((String) purchase.b().get(0)).equals((String) this.extra)) {
                    // A failed signature check ends the whole loop with a failure, even if later
                    // purchases in the list would match.
                    if (!AppHelpers.verifySignature(purchase.a, purchase.b)) {
                        ((ReceiptCallback)this.payload).onFailure();
                        ((PurchaseUtil)this.owner).purchasing = false;
                        return;
                    }
                    if (purchase.a() == 1) {
                        Logger2.getInstance().log("Start consume");
                        final ConsumeParamsBuilder d = new ConsumeParamsBuilder(0);
                        // The token is read from the purchase JSON under "token", with
                        // "purchaseToken" as the fallback.
                        final String optString = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                        d.purchaseToken = optString;
                        if (optString != null) {
                            final com.android.billingclient.api.i_2 consumeParams = new com.android.billingclient.api.i_2(0, 0);
                            consumeParams.c = optString;
                            // Each matching purchase whose a() is 1 gets its own BillingCallback2
                            // of kind 5 carrying that purchase. The loop then continues, so
                            // several matches are each consumed.
                            final BillingCallback2 billingCallback2 = new BillingCallback2(5, this, purchase);
                            ((PurchaseUtil)this.owner).billingClient.a(consumeParams, billingCallback2);
                            continue;
                        }
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                }
            }
            return;
        }
        ((ReceiptCallback)this.payload).onFailure();
        ((PurchaseUtil)this.owner).purchasing = false;
    }
    
    /**
     * Tracking comes first: the price goes to Tapjoy.trackPurchase in JPY and, as af_revenue with
     * af_currency, to m3_2.s. Any exception here is swallowed, so verifyReceipt below always runs.
     */
    @Override
    public final void onReceipt(final InAppBillingReceipt inAppBillingReceipt) {
        Object o = this.payload;
        final Object owner = this.owner;
        try {
            final InAppPurchaseManager inAppPurchaseManager = (InAppPurchaseManager)owner;
            final String s = (String)o;
            int price = 0;
            // The price comes from the first pending product whose uid equals payload; with no
            // match it stays 0.
            for (final AndroidProduct androidProduct : (ArrayList<AndroidProduct>) inAppPurchaseManager.pendingReceipts) {
                if (androidProduct.getProductUid().equals(s)) {
                    price = androidProduct.getPrice();
                    break;
                }
            }
            Tapjoy.trackPurchase((String)this.payload, "JPY", price, null);
            final HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("af_revenue", price);
            map.put("af_currency", "JPY");
            m3_2.s(((InAppPurchaseManager)this.owner).activity, (String)this.payload, map);
        }
        catch (Exception ex) {}
        o = this.owner;
        ((InAppPurchaseManager)o).verifyReceipt(inAppBillingReceipt, new UserPrefs(this, 0));
    }
    
    /**
     * When restoreCompleted or queryPending is set the method returns at once, so repeated setup
     * notices start at most one product query. queryPending is set before the result code is
     * checked, so a failed setup also blocks further queries here.
     */
    @Override
    public final void c(final com.android.billingclient.api.h_2 billingResult) {
        Logger2.getInstance().log("Start onBillingSetupFinished");
        final PurchaseUtil purchaseUtil = (PurchaseUtil)this.owner;
        if (purchaseUtil.restoreCompleted) {
            return;
        }
        if (purchaseUtil.queryPending) {
            return;
        }
        purchaseUtil.queryPending = true;
        if (billingResult.b != 0) {
            Logger2.getInstance().log("Billing service finished with bad response code.");
            PurchaseUtil.onPurchaseFailed(purchaseUtil);
            return;
        }
        purchaseUtil.queryProductDetails((String)this.payload, (BillingCallback2)this.extra);
    }
    
    /**
     * Removes the first receipt and, while any remain, calls consumeReceipts with the shorter
     * list. For example, [r1, r2, r3] shrinks to [r2, r3], then [r3], then empty, at which point
     * onRecoveryFinished runs on extra if it is present.
     */
    @Override
    public final void onSuccess() {
        final ArrayList<InAppBillingReceipt> list = (ArrayList<InAppBillingReceipt>)this.payload;
        list.remove(0);
        if (list.size() > 0) {
            InAppPurchaseManager.consumeReceipts((InAppPurchaseManager)this.owner, list, (UserPrefs)this.extra);
            return;
        }
        if (this.extra != null) {
            ((UserPrefs)this.extra).onRecoveryFinished();
        }
    }
    
    @Override
    public final void onResult(final Object o) {
        final JSONObject json = (JSONObject)o;
        // A response without an "ok" key counts as an error. The receipt stays stored and
        // purchasing is left as it was.
        if (!json.has("ok")) {
            if (this.payload != null) {
                ((ResultCallback)this.payload).onError();
            }
            return;
        }
        // When the server reports total_spent_price, it is copied into a ProfileUpdate as
        // paymentAmount and synced.
        if (json.has("total_spent_price")) {
            final ProfileUpdate profileUpdate = new ProfileUpdate();
            profileUpdate.paymentAmount = json.optInt("total_spent_price");
            profileUpdate.toRequest().syncUserProfileToRepro();
        }
        // Drop the locally stored receipt of the product once the server has accepted it
        final String productUid = ((InAppBillingReceipt)this.extra).getProductUid();
        final Activity activity = ((InAppPurchaseManager)this.owner).billingHelper.activity;
        if (InAppBillingReceipt.hasReceipt(activity, productUid)) {
            final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            // The key is iab_result_ plus the product uid, and a null uid leaves just the prefix.
            // commit writes synchronously, so the removal is done before onSuccess is reported.
            editor.remove("iab_result_".concat(productUid == null ? "" : productUid));
            editor.commit();
        }
        if (this.payload != null) {
            ((ResultCallback)this.payload).onSuccess();
        }
        final InAppPurchaseManager manager = (InAppPurchaseManager)this.owner;
        manager.purchasing = false;
    }
    
    @Override
    public final void onFailure() {
        final int kind = this.kind;
        switch (kind) {
            case 0: {
                final BillingCallback billingCallback = (BillingCallback)this.extra;
                if (billingCallback == null) {
                    return;
                }
                final InAppPurchaseManager manager = billingCallback.manager;
                // For kind 0 this shows a connection-error toast on the UI thread, clears
                // purchasing, posts the billing start and pauses any consumeCallback. A null extra
                // skips all of this.
                manager.activity.runOnUiThread(new ConnectErrorToast(manager.activity));
                manager.purchasing = false;
                InAppPurchaseManager.postBillingStart(manager);
                if (manager.consumeCallback != null) {
                    Logger2.getInstance().log("Consuming products finished with failure");
                    manager.consumeCallback.pause();
                    return;
                }
                return;
            }
            default: {
                // Other kinds hand the failure to the PurchaseListener held in extra, so one
                // failure can travel along a chain of listeners. A null extra ends it silently.
                if (this.extra != null) {
                    ((PurchaseListener)this.extra).onFailure();
                    return;
                }
            }
        }
    }
    
    /**
     * Used as an error path: it clears purchasing, calls runOnUiThreadSafely with the activity and
     * reports onError to the ResultCallback in payload.
     */
    @Override
    public final void onStart() {
        final InAppPurchaseManager owner = (InAppPurchaseManager)this.owner;
        owner.purchasing = false;
        PurchaseUtil.runOnUiThreadSafely((Activity)owner.activity);
        if (this.payload != null) {
            ((ResultCallback)this.payload).onError();
        }
    }
    
    @Override
    public final void g() {   // billing服务断开连接通知
        Logger2.getInstance().log("Billing service disconnected.");
        PurchaseUtil.onPurchaseFailed((PurchaseUtil)this.owner);
    }
    
    /**
     * Forwards to the UserPrefs in extra and does nothing when extra is null.
     */
    @Override
    public final void onError() {
        if (this.extra != null) {
            ((UserPrefs)this.extra).onError();
        }
    }
}
