/*
 * Coordinates in-app purchase work for one activity: starting a purchase, restoring purchases,
 * submitting receipts through ApiTask and querying products, with PurchaseUtil holding
 * billingClient. Results come back through PurchaseListener, StatusLine and the BillingCallback
 * types, each built with a mode number and the values the next step needs. Steps are therefore
 * chained through callback objects instead of return values. Two flags guard against overlap, this
 * class's purchasing and PurchaseUtil's purchasing, and isPurchasing is true if either one is set.
 * stopBilling tears down the client's connection and drops the client.
 */
package app.billing;

import android.app.Activity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import app.api.ApiTask;
import app.api.FavoriteRequest;
import app.core.StatusLine;
import app.logging.Logger2;
import app.net.stream.AbstractStream;
import app.request.PurchaseRequest;
import jp.veltador.dallaren.couchdb.model.InAppBillingReceipt;

import org.json.JSONException;
import org.json.JSONObject;

public final class InAppPurchaseManager {
    public final Activity activity;
    public final PurchaseUtil billingHelper;
    public PagerControl purchaseCallback;
    public Pausable consumeCallback;
    public com.facebook.login.h_2 loginCallback;
    public ArrayList pendingReceipts;
    /**
     * Set to true by verifyReceipt and restorePurchases and never cleared in this class;
     * isPurchasing reads it together with PurchaseUtil's own flag.
     */
    public boolean purchasing = false;
    public boolean restoring = false;
    public boolean running;
    public boolean finished;

    /**
     * billingHelper lasts as long as this manager, but stopBilling sets its billingClient to null.
     */
    public InAppPurchaseManager(Activity activity) {
        this.activity = activity;
        this.billingHelper = new PurchaseUtil(activity);
    }

    /**
     * Posts ProgressDialogTask mode 0 to the activity's UI thread, so it can be called from a
     * background callback.
     */
    public static void postBillingStart(InAppPurchaseManager inAppPurchaseManager) {
        Runnable progressDialogTask = new ProgressDialogTask(inAppPurchaseManager, 0);
        inAppPurchaseManager.activity.runOnUiThread(progressDialogTask);
    }

    /**
     * Handles receipts one at a time. An empty list ends with userPrefs.onRecoveryFinished.
     * Otherwise only element 0 is verified, and a mode-2 PurchaseListener carries the manager, the
     * whole list and userPrefs into the verification result. With three receipts, this call
     * verifies only the first.
     */
    public static void consumeReceipts(InAppPurchaseManager inAppPurchaseManager, ArrayList arrayList, UserPrefs userPrefs) {
        if (arrayList.size() == 0) {
            userPrefs.onRecoveryFinished();
        } else {
            inAppPurchaseManager.verifyReceipt((InAppBillingReceipt) arrayList.get(0), new PurchaseListener(2, (Object) inAppPurchaseManager, (Object) arrayList, (Object) userPrefs));
        }
    }

    /**
     * Does nothing if the activity is already destroyed, and in that case the callback is never
     * called.
     */
    public final void verifyReceipt(InAppBillingReceipt inAppBillingReceipt, ResultCallback resultCallback) {
        Activity activity = this.activity;
        if (activity.isDestroyed()) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // A JSONException only prints a stack trace, so the request still goes out with whatever
        // keys were added before the failure.
        try {
            jsonObject.put("product_uid", inAppBillingReceipt.getProductUid());
            jsonObject.put("inapp_purchase_data", inAppBillingReceipt.getInappPurchaseData());
            jsonObject.put("signature", inAppBillingReceipt.getSignature());
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        // Set before the request runs, so isPurchasing reports true while verification is under
        // way.
        this.purchasing = true;
        PurchaseListener purchaseListener = new PurchaseListener(3, (Object) this, (Object) resultCallback, (Object) inAppBillingReceipt);
        // The mode-3 listener gets the result together with this manager, the caller's callback
        // and the receipt.
        new ApiTask(new FavoriteRequest(jsonObject), purchaseListener, activity, true).execute(new Void[0]);
    }

    /**
     * Works from the front of the id list: an empty list goes straight to
     * billingCallback.consumeProducts. Otherwise the first id is queried, with mode-0 and mode-1
     * listeners nested inside a mode-4 listener for the client call.
     */
    public final void queryProducts(ArrayList arrayList, BillingCallback billingCallback) {
        if (arrayList.size() == 0) {
            billingCallback.consumeProducts();
            return;
        }
        String string = (String) arrayList.get(0);
        PurchaseListener purchaseListener = new PurchaseListener(0, this, arrayList, billingCallback);
        PurchaseListener purchaseListener2 = new PurchaseListener(1, this, string, purchaseListener);
        PurchaseUtil purchase = this.billingHelper;
        com.android.billingclient.api.b billingClient = purchase.billingClient;
        // With no client, for example after stopBilling, the method returns without calling
        // billingCallback.
        if (billingClient != null) {
            com.android.billingclient.api.i_2 queryParams = new com.android.billingclient.api.i_2(1, 0);
            queryParams.c = "inapp";
            billingClient.c(queryParams.b(), new PurchaseListener(4, purchase, purchaseListener2, string));
        }
    }

    /**
     * i is passed only to the StatusLine result callback. Guest or missing users go to
     * ApiTask.retryLogin instead, and a call while PurchaseUtil is already purchasing is ignored.
     */
    public final void startPurchase(int i, String str) {
        StatusLine purchaseResultCallback = new StatusLine(i, (Object) this, (Object) str, 6);
        PurchaseUtil purchase = this.billingHelper;
        BillingCallback2 billingCallback2 = new BillingCallback2(4, (Object) purchase, str);
        if (AbstractStream.isNullUserOrGuest()) {
            Logger2.getInstance().log("warning: guest login user PurchaseUtil.start");
            ApiTask.retryLogin(purchase.activity);
        } else if (!purchase.purchasing) {
            // The flag, product id and callback are stored on PurchaseUtil before any client call,
            // so the steps that follow can read them.
            purchase.purchasing = true;
            purchase.productId = str;
            purchase.callback = purchaseResultCallback;
            Logger2.getInstance().log("Start in app billing");
            // If billingClient.b() is true, product details are queried at once. Otherwise
            // queryPending is cleared and billingClient.d gets a mode-5 listener holding the id
            // and billingCallback2.
            if (purchase.billingClient.b()) {
                purchase.queryProductDetails(str, billingCallback2);
            } else {
                com.android.billingclient.api.b billingClient = purchase.billingClient;
                purchase.queryPending = false;
                PurchaseListener connectionListener = new PurchaseListener(5, (Object) purchase, str, billingCallback2);
                billingClient.d(connectionListener);
            }
        }
    }

    /**
     * Returns at once while PurchaseUtil is purchasing. Otherwise posts ProgressDialogTask mode 1
     * on the UI thread and runs a PurchaseRequest built with 0x14, whose result goes to
     * BillingCallback.
     */
    public final void restorePurchases() {
        if (this.billingHelper.purchasing) {
            return;
        }
        this.purchasing = true;
        Activity activity = this.activity;
        Runnable progressDialogTask = new ProgressDialogTask(this, 1);
        activity.runOnUiThread(progressDialogTask);
        BillingCallback billingCallback = new BillingCallback(this);
        new ApiTask(new PurchaseRequest(0x14), billingCallback, activity, false).execute(new Void[0]);
    }

    public final void stopBilling() {
        PurchaseUtil purchase = this.billingHelper;
        Logger2.getInstance().log("IAB stop");
        // restoreCompleted is set even when there is no client.
        purchase.restoreCompleted = true;
        com.android.billingclient.api.b mClient = purchase.billingClient;
        if (mClient != null) {
            mClient.k(com.android.billingclient.api.f0_2.c(12));
            // The outer try makes sure mClient.a becomes 3 even if something escapes. The inner
            // catch logs the exception, so purchase.billingClient is still set to null.
            try {
                try {
                    if (mClient.d != null) {
                        mClient.d.a();
                    }
                    if (mClient.h != null) {
                        com.android.billingclient.api.e0_2 connection = mClient.h;
                        synchronized (connection.b) {
                            connection.d = null;
                            connection.c = true;
                        }
                    }
                    // Unbinds only when both h and g are set; g is set to null afterwards either
                    // way.
                    if (mClient.h != null && mClient.g != null) {
                        com.google.android.gms.internal.play_billing.q_2.d("BillingClient", "Unbinding from service.");
                        mClient.e.unbindService(mClient.h);
                        mClient.h = null;
                    }
                    mClient.g = null;
                    ExecutorService executorService = mClient.v;
                    if (executorService != null) {
                        executorService.shutdownNow();
                        mClient.v = null;
                    }
                    mClient.a = 3;
                } catch (Exception e) {
                    com.google.android.gms.internal.play_billing.q_2.f("BillingClient", "There was an exception while ending connection!", e);
                    mClient.a = 3;
                }
                purchase.billingClient = null;
            } catch (Throwable th) {
                mClient.a = 3;
                throw th;
            }
        }
    }

    /**
     * True while either flag is set, for example as soon as restorePurchases has set this class's
     * flag.
     */
    public final boolean isPurchasing() {
        return this.billingHelper.purchasing || this.purchasing;
    }
}
