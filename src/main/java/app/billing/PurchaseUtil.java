/*
 * Connects one activity to the billing client and restores unconsumed in-app purchases. restore
 * hands a PurchaseRestoreListener to the client, and processPurchases checks signatures, saves
 * receipts and reports the recorded ids to productListCallback. The purchasing flag is the shared
 * guard: restore sets it before the asynchronous call and refuses to start while it is set, and
 * processPurchases and onPurchaseFailed clear it when a run ends. consumePurchase and
 * queryProductDetails deliver their answers to BillingCallback2 objects built with this instance.
 */
package app.billing;

import android.app.Activity;

import app.api.ApiTask;
import app.logging.Logger2;
import app.net.stream.AbstractStream;
import app.support.AppHelpers;
import app.support.ListWrapper;
import app.util.ValueBuilder;

import com.android.billingclient.api.Purchase;

import jp.veltador.dallaren.couchdb.model.InAppBillingReceipt;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

public final class PurchaseUtil {
    public static final int DEFAULT_VALUE;
    public com.android.billingclient.api.b billingClient;
    public final Activity activity;
    /**
     * Set by restore and cleared by processPurchases and onPurchaseFailed; while true, restore
     * returns without querying.
     */
    public boolean purchasing = false;
    /**
     * When true, restore returns at once.
     */
    public boolean restoreCompleted = false;
    public boolean queryPending = false;
    /**
     * Receives processPurchases' final id list or its failure.
     */
    public ProductListCallback productListCallback;
    public String productId;
    /**
     * Notified by onPurchaseFailed; may be null.
     */
    public ReceiptCallback callback;

    static {
        DEFAULT_VALUE = 0;
    }

    public PurchaseUtil(final Activity activity) {
        this.activity = activity;
        // The purchases listener is a UserPrefs wrapping this object; it must be non-null or the
        // builder check below throws.
        final UserPrefs listener = new UserPrefs(this, 7);
        final com.android.billingclient.api.a_2 holder = new com.android.billingclient.api.a_2(activity);
        holder.b = listener;
        final com.android.billingclient.api.k_2 params = new com.android.billingclient.api.k_2();
        params.b = true;
        holder.a = new com.android.billingclient.api.k_2(params.c);
        // Any failed check aborts construction with IllegalArgumentException.
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (holder.b == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (holder.a == null || !holder.a.b) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        if (holder.b != null) {
            this.billingClient = new com.android.billingclient.api.b(holder.a, activity, holder.b);
            return;
        }
        this.billingClient = new com.android.billingclient.api.b(holder.a, activity);
    }

    // Verifies and records purchases in batches of ten, recursing until no product ids remain.
    public static void processPurchases(final PurchaseUtil purchaseUtil, final ArrayList<String> list, final ArrayList<String> list2, final Map<String, Purchase> map) {
        // Takes up to 10 ids off the front of the pending list, removing them in place: with 23
        // ids, this call handles the first 10 and leaves 13.
        final ArrayList<String> list3 = new ArrayList<String>();
        int i = 0;
        while (i < 10) {
            if (list2.isEmpty()) {
                break;
            }
            list3.add(list2.get(0));
            list2.remove(0);
            ++i;
        }
        final com.google.firebase.messaging.s continuation = new com.google.firebase.messaging.s(purchaseUtil, list, list2, map, 22);
        final ArrayList<String> list4 = new ArrayList<String>();
        final String[] array = list3.toArray(new String[0]);
        for (int length = array.length, j = 0; j < length; ++j) {
            final String key = array[j];
            // Ids without a purchase in the map are skipped without error.
            if (map.containsKey(key)) {
                final Purchase purchase = map.get(key);
                // One bad signature ends the whole run: purchasing is cleared, onFailure is
                // called, and ids recorded in earlier batches are never reported.
                if (!AppHelpers.verifySignature(purchase.a, purchase.b)) {
                    ((PurchaseUtil)continuation.g).purchasing = false;
                    ((PurchaseUtil)continuation.g).productListCallback.onFailure();
                    return;
                }
                // Only purchases whose a() returns 1 count as recorded, and the hasReceipt check
                // saves their receipt just once per id.
                if (purchase.a() == 1) {
                    list4.add(key);
                    if (!InAppBillingReceipt.hasReceipt(purchaseUtil.activity, key)) {
                        new InAppBillingReceipt(purchase).saveReceipt(purchaseUtil.activity);
                    }
                }
            }
        }
        ((ArrayList)continuation.c).addAll(list4);
        // Recurses while ids remain, so success is reported once after the last batch; since
        // purchasing is cleared only after onSuccess returns, a restore started from inside that
        // callback is refused.
        if (((ArrayList)continuation.d_3).size() > 0) {
            processPurchases((PurchaseUtil)continuation.g, (ArrayList<String>)continuation.c, (ArrayList<String>)continuation.d_3, (Map<String, Purchase>)continuation.f);
            return;
        }
        ((PurchaseUtil)continuation.g).productListCallback.onSuccess((ArrayList)continuation.c);
        ((PurchaseUtil)continuation.g).purchasing = false;
    }

    public static void consumePurchase(final PurchaseUtil purchaseUtil, final Purchase purchase) {
        final ValueBuilder builder = new ValueBuilder(0);
        final JSONObject json = purchase.c;
        // Prefers the token field and falls back to purchaseToken; with neither present optString
        // yields an empty string.
        final String token = json.optString("token", json.optString("purchaseToken"));
        builder.value = token;
        if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        final com.android.billingclient.api.i_2 consumeParams = new com.android.billingclient.api.i_2(0, 0);
        consumeParams.c = token;
        // The consume result goes to a BillingCallback2 built with code 3 and the purchase; with a
        // null billingClient nothing is sent and no callback runs.
        final BillingCallback2 billingCallback2 = new BillingCallback2(3, purchaseUtil, purchase);
        final com.android.billingclient.api.b client = purchaseUtil.billingClient;
        if (client != null) {
            client.a(consumeParams, billingCallback2);
        }
    }

    public static void onPurchaseFailed(final PurchaseUtil purchaseUtil) {
        // purchasing is cleared even when no callback is registered.
        if (purchaseUtil.callback != null) {
            Logger2.getInstance().log("Purchase failed");
            purchaseUtil.callback.onFailure();
        }
        purchaseUtil.purchasing = false;
    }

    public static void runOnUiThreadSafely(final Activity activity) {
        // A destroyed activity gets no RestoreTask posted.
        if (activity.isDestroyed()) {
            return;
        }
        activity.runOnUiThread(new RestoreTask(activity));
    }

    public final void restore(final ArrayList list, final ProductListCallback productListCallback) {
        // Guards run in order: a completed restore, a guest or missing user (which triggers a
        // login retry instead), then a run already in progress.
        if (this.restoreCompleted) {
            return;
        }
        if (AbstractStream.isNullUserOrGuest()) {
            Logger2.getInstance().log("warning: guest login user PurchaseUtil.start");
            ApiTask.retryLogin(this.activity);
            return;
        }
        if (this.purchasing) {
            return;
        }
        final ArrayList products = new ArrayList();
        // purchasing is set before the asynchronous call so a second restore during the query
        // returns early; products starts empty and list is passed through to
        // PurchaseRestoreListener.
        this.purchasing = true;
        this.productListCallback = productListCallback;
        Logger2.getInstance().log("Start get Not-Consumed Product Uid");
        // When b() is true the inapp purchases are queried at once; otherwise queryPending is
        // cleared and the listener is handed to d().
        if (this.billingClient.b()) {
            Logger2.getInstance().log("Start onIabSetupFinished On Getting Not-Consumed Product Uid");
            final com.android.billingclient.api.b client = this.billingClient;
            if (client != null) {
                final com.android.billingclient.api.i_2 queryParams = new com.android.billingclient.api.i_2(1, 0);
                queryParams.c = "inapp";
                client.c(queryParams.b(), new PurchaseRestoreListener(this, products, list));
            }
            return;
        }
        this.queryPending = false;
        this.billingClient.d(new PurchaseRestoreListener(this, products, list));
    }

    public final void queryProductDetails(final String productUid, final BillingCallback2 billingCallback2) {
        // Wraps the single product id in a one-element list typed inapp.
        final com.android.billingclient.api.t[] array = new com.android.billingclient.api.t[1];
        final com.android.billingclient.api.s productDetailsParams = new com.android.billingclient.api.s();
        productDetailsParams.c = productUid;
        productDetailsParams.d = "inapp";
        if (productUid == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        array[0] = new com.android.billingclient.api.t(productDetailsParams);
        final ListWrapper productDetailsList = new ListWrapper(Arrays.asList(array));
        final com.android.billingclient.api.r_2 payload = new com.android.billingclient.api.r_2((androidx.media3.common.f_2) null);
        if (productDetailsList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        final HashSet set = new HashSet();
        for (final com.android.billingclient.api.t product : (Iterable<com.android.billingclient.api.t>) productDetailsList) {
            if (!"play_pass_subs".equals(product.b)) {
                set.add(product.b);
            }
        }
        if (set.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        payload.c = com.google.android.gms.internal.play_billing.f_2.k(productDetailsList);
        final com.android.billingclient.api.u_2 queryProductDetailsParams = new com.android.billingclient.api.u_2(payload);
        final com.android.billingclient.api.b client = this.billingClient;
        // The caller's callback is wrapped in a BillingCallback2 built with code 2, and every
        // outcome below reaches it through onProductDetailsLoaded.
        final BillingCallback2 billingCallback2_2 = new BillingCallback2(2, this, billingCallback2);
        // If b() is false or client.p is false, the failure is logged through j() and the wrapper
        // gets that result with an empty list.
        if (!client.b()) {
            final com.android.billingclient.api.h_2 billingResult = com.android.billingclient.api.h0_2.h;
            client.j(com.android.billingclient.api.f0_2.a(2, 7, billingResult));
            billingCallback2_2.onProductDetailsLoaded(billingResult, new ArrayList<>());
            return;
        }
        if (!client.p) {
            com.google.android.gms.internal.play_billing.q_2.e("BillingClient", "Querying product details is not supported.");
            final com.android.billingclient.api.h_2 billingResult2 = com.android.billingclient.api.h0_2.m;
            client.j(com.android.billingclient.api.f0_2.a(20, 7, billingResult2));
            billingCallback2_2.onProductDetailsLoaded(billingResult2, new ArrayList<>());
            return;
        }
        // When i() returns null, the wrapper gets g()'s result with an empty list right away.
        if (client.i(new com.android.billingclient.api.y_2(1, client, queryProductDetailsParams, billingCallback2_2), 30000L, new com.android.billingclient.api.x_2(1, client, billingCallback2_2), client.e()) == null) {
            final com.android.billingclient.api.h_2 billingResult3 = client.g();
            client.j(com.android.billingclient.api.f0_2.a(25, 7, billingResult3));
            billingCallback2_2.onProductDetailsLoaded(billingResult3, new ArrayList<>());
        }
    }
}
