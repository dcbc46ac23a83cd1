/*
 * Acts as one callback object for several asynchronous flows, with owner and data read differently
 * at each entry point: rewarded-ad availability handling for an AdManager, and an in-app purchase
 * chain driven by a PurchaseUtil. For a purchase, product details arrive at
 * onProductDetailsLoaded, which starts a second "inapp" query whose result reaches a() on a kind-1
 * instance. a() forwards both lists to onQueryInventoryFinished on the instance that holds the
 * product id. That method consumes an owned purchase, replays a saved receipt, or validates
 * parameters and launches the Play billing flow through ProxyBillingActivity. Consume results come
 * back to b(), which hands an InAppBillingReceipt to a receipt callback on success. The callback
 * methods cast owner and data without checks, so each instance must be built with the types its
 * entry point expects.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import app.api.CompletionCallback;
import app.receiver.AdHost;
import app.logging.Logger2;
import app.purchase.PackageChecker;
import app.support.AppHelpers;
import app.support.PayloadCollection;
import app.dialog.AlertDialogFragment;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.measurement.l3_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import jp.veltador.dallaren.couchdb.model.InAppBillingReceipt;
import jp.maio.sdk.android.MaioAds;

import org.json.JSONObject;

/**
 * Implements three callback interfaces so one allocation can be handed to the ad SDK and to the
 * billing client alike; which methods are meaningful depends on what owner and data hold.
 */
public final class BillingCallback2 implements CompletionCallback, com.android.billingclient.api.q_2,
        com.android.billingclient.api.j_2 {
    /**
     * kind only matters in b(): 3 means owner is a PurchaseUtil, and any other value means owner
     * is a PurchaseListener. The query chain builds instances with 1.
     */
    public final int kind;
    /**
     * owner is the object callbacks report to: an AdManager for onStart and onResult, a
     * PurchaseListener or PurchaseUtil for b(), a PurchaseUtil for onQueryInventoryFinished and
     * onProductDetailsLoaded, and another BillingCallback2 for a().
     */
    public final Object owner;
    /**
     * data carries the per-call value: the host Activity for onResult, the Purchase being consumed
     * for b(), the product id String for onQueryInventoryFinished, the inventory BillingCallback2
     * for onProductDetailsLoaded, and the product details List for a().
     */
    public final Object data;

    /**
     * Stores the three values as given; nothing is checked here, so a wrong type only fails later
     * at the cast in whichever callback runs.
     */
    public BillingCallback2(int kind, Object owner, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    /**
     * The pending reward flag is cleared before the optional prefs listener hears onError, so the
     * flag is reset even when no listener is set.
     */
    @Override
    public final void onStart() {
        ((AdManager) this.owner).rewardPending = false;
        AdManager adManager = (AdManager) this.owner;
        if (adManager.prefs != null) {
            adManager.prefs.onError();
        }
    }

    /**
     * Receives the ad-availability JSON and clears rewardPending before any decision. A false or
     * missing maio_playable means today's videos are used up, a playable result with
     * MaioAds.canShow() false gets a try-later dialog, and the ad is shown only when both checks
     * pass.
     */
    @Override
    public final void onResult(Object hostHolder) {
        JSONObject object = (JSONObject) hostHolder;
        AdManager adManager = (AdManager) this.owner;
        adManager.rewardPending = false;
        Object host = this.data;
        if (!object.optBoolean("maio_playable")) {
            Activity activity = (Activity) host;
            // Skipping the dialog for a finishing activity does not skip finishLater below; the
            // host fragment is finished either way.
            if (!activity.isFinishing()) {
                new AlertDialog.Builder(activity)
                        .setTitle("今日の動画は全て見ました")
                        .setMessage("また明日ご利用ください。")
                        .setPositiveButton("OK", null)
                        .show();
            }
            UserPrefs prefs = adManager.prefs;
            if (prefs != null) {
                // prefs.source must be an AdHost whose holder is an AlertDialogFragment.
                AdManager.finishLater((AlertDialogFragment) ((AdHost) prefs.source).holder);
            }
        } else if (!MaioAds.canShow()) {
            // Reached when the server allows playback but MaioAds.canShow() reports false; the
            // message asks the user to try again after a while.
            Activity activity = (Activity) host;
            if (!activity.isFinishing()) {
                new AlertDialog.Builder(activity)
                        .setTitle("ただいま準備中です")
                        .setMessage("お時間を空けてお試しください。")
                        .setPositiveButton("OK", null)
                        .show();
            }
            // Same cleanup as the first branch; a null prefs leaves the fragment open.
            UserPrefs prefs = adManager.prefs;
            if (prefs != null) {
                AdManager.finishLater((AlertDialogFragment) ((AdHost) prefs.source).holder);
            }
        } else {
            // This is the only path that shows an ad, and no dialog fragment is finished here.
            MaioAds.show();
        }
    }

    /**
     * Second hop of the purchase query chain, for an instance built by onProductDetailsLoaded:
     * owner is that callback, whose data is the inventory handler, and this.data is the product
     * details list. On a non-zero response code both lists are passed as null, which
     * onQueryInventoryFinished treats as failure. Otherwise the details go in as list and the
     * received list as left. For example, code 0 with one purchase yields
     * onQueryInventoryFinished(result, details, [purchase]).
     */
    @Override
    public final void a(com.android.billingclient.api.h_2 billingResult, List list) {
        if (billingResult.b != 0) {
            int defaultValue = PurchaseUtil.DEFAULT_VALUE;
            ((BillingCallback2) ((BillingCallback2) this.owner).data).onQueryInventoryFinished(billingResult, null, null);
        } else {
            ((BillingCallback2) ((BillingCallback2) this.owner).data).onQueryInventoryFinished(billingResult, (List) this.data, list);
        }
    }

    /**
     * On success, kind 3 clears purchasing itself. The PurchaseListener branch leaves the flag
     * alone on success and clears it only on failure.
     */
    public final void b(com.android.billingclient.api.h_2 billingResult) {
        // kind decides which owner type this consume result reports to; any kind other than 3,
        // including 1, takes the default branch.
        switch (this.kind) {
            default: {
                // A zero response code means the consume succeeded. The receipt is built from the
                // Purchase held in data, so whoever started the consume must have stored that
                // Purchase there.
                if (billingResult.b == 0) {
                    Logger2.getInstance().log("Start onConsumeFinished");
                    InAppBillingReceipt receipt = new InAppBillingReceipt((Purchase) this.data);
                    PurchaseListener purchaseListener = (PurchaseListener) this.owner;
                    // A missing payload drops the receipt silently, and the method still returns
                    // without touching the purchasing flag.
                    if (purchaseListener.payload != null) {
                        ((ReceiptCallback) ((PurchaseListener) this.owner).payload).onReceipt(receipt);
                    }
                    return;
                }
                // On failure the payload is told first, then the PurchaseUtil that owns the
                // listener has purchasing cleared.
                PurchaseListener purchaseListener = (PurchaseListener) this.owner;
                if (((PurchaseListener) this.owner).payload != null) {
                    ((ReceiptCallback) purchaseListener.payload).onFailure();
                }
                ((PurchaseUtil) ((PurchaseListener) this.owner).owner).purchasing = false;
                int defaultValue = PurchaseUtil.DEFAULT_VALUE;
                return;
            }
            // In kind 3, owner is the PurchaseUtil itself rather than a listener wrapped around
            // it.
            case 3: {
                if (billingResult.b == 0) {
                    Logger2.getInstance().log("Start onConsumeFinished");
                    InAppBillingReceipt receipt = new InAppBillingReceipt((Purchase) this.data);
                    PurchaseUtil purchaseUtil = (PurchaseUtil) this.owner;
                    // The receipt is delivered only when a callback is registered, but purchasing
                    // is cleared either way, so the flow ends even with no listener.
                    if (purchaseUtil.callback != null) {
                        Logger2.getInstance().log("Purchase and Consume succeeded");
                        purchaseUtil.callback.onReceipt(receipt);
                    }
                    purchaseUtil.purchasing = false;
                    return;
                }
                // Failure is handed whole to onPurchaseFailed instead of being handled inline as
                // in the default branch.
                PurchaseUtil.onPurchaseFailed((PurchaseUtil) this.owner);
                return;
            }
        }
    }

    /**
     * Decides what to do for the product id in data, given the product details in list and the
     * owned purchases in left. A non-OK code or a null details list falls through to
     * onPurchaseFailed at the end, while a null left is read as owning nothing.
     */
    public final void onQueryInventoryFinished(com.android.billingclient.api.h_2 billingResult, List list, List left) {
        Logger2.getInstance().log("Start onQueryInventoryFinished");
        if (billingResult.b == 0 && list != null) {
            Object noProduct = null;
            Purchase purchase;
            if (left != null) {
                purchase = null;
                // Scans every owned purchase whose first product id matches. The loop does not
                // break, so with two matches the later one is kept. A signature failure on any
                // match aborts the whole request, even if another match was valid.
                for (Purchase purchase2 : (List<Purchase>) left) {
                    if (!((String) purchase2.b().get(0)).equals((String) this.data)) continue;
                    String originalJson = purchase2.a;
                    // originalJson is checked against the purchase's field b. That field differs
                    // from b(), whose first entry was compared to the product id above.
                    if (!AppHelpers.verifySignature(originalJson, purchase2.b)) {
                        PurchaseUtil.onPurchaseFailed((PurchaseUtil) this.owner);
                        return;
                    }
                    purchase = purchase2;
                }
            } else {
                purchase = null;
            }
            PurchaseUtil purchaseUtil = (PurchaseUtil) this.owner;
            String productId = (String) this.data;
            // receiptSaved tells whether a receipt for this product id is already stored through
            // the activity. Together with purchased, it picks one of the four cases below.
            boolean receiptSaved = InAppBillingReceipt.hasReceipt(purchaseUtil.activity, productId);
            // purchased needs a matching purchase whose a() returns 1. A match with any other
            // value counts as not purchased and, without a saved receipt, leads to a new purchase
            // flow.
            boolean purchased = purchase != null && purchase.a() == 1;
            // Owned and already recorded: only the consume is left to do.
            if (receiptSaved && purchased) {
                PurchaseUtil.consumePurchase(purchaseUtil, purchase);
            } else if (receiptSaved && !purchased) {
                InAppBillingReceipt savedReceipt = InAppBillingReceipt.loadReceipt(purchaseUtil.activity, productId);
                if (purchaseUtil.callback != null) {
                    Logger2.getInstance().log("Purchase and Consume succeeded");
                    purchaseUtil.callback.onReceipt(savedReceipt);
                }
                purchaseUtil.purchasing = false;
            } else if (!receiptSaved && purchased) {
                new InAppBillingReceipt(purchase).saveReceipt(purchaseUtil.activity);
                PurchaseUtil.consumePurchase(purchaseUtil, purchase);
            } else {
                // Neither owned nor recorded: build the flow parameters and launch the purchase
                // UI.
                Logger2.getInstance().log("Launch purchase flow");
                com.android.billingclient.api.p_2 selectedDetails = null;
                // Picks the details entry whose c equals the product id, keeping the last match;
                // no match fails the request.
                for (com.android.billingclient.api.p_2 productDetails : (List<com.android.billingclient.api.p_2>) list) {
                    if (!productDetails.c.equals(productId)) continue;
                    selectedDetails = productDetails;
                }
                if (selectedDetails == null) {
                    PurchaseUtil.onPurchaseFailed(purchaseUtil);
                    return;
                }
                // Builds a single product params entry. The offer token is copied from the
                // details' a() only when both that object and its token are non-null.
                com.android.billingclient.api.e_2[] arrayOfBillingProductDetailParams = new com.android.billingclient.api.e_2[1];
                l3_2 paramsBuilder = new l3_2();
                paramsBuilder.c = selectedDetails;
                if (selectedDetails.a() != null) {
                    String offerToken = selectedDetails.a().a;
                    if (offerToken != null) {
                        paramsBuilder.d_3 = offerToken;
                    }
                }
                // Both checks run on the builder's state: details must be present, and details
                // with h set must carry an offer token.
                com.android.billingclient.api.p_2 builderDetails = (com.android.billingclient.api.p_2) paramsBuilder.c;
                if (builderDetails == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                }
                if (builderDetails.h != null && (String) paramsBuilder.d_3 == null) {
                    throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                }
                arrayOfBillingProductDetailParams[0] = new com.android.billingclient.api.e_2(paramsBuilder);
                // The single params entry becomes the f list of the flow-params builder d. g is
                // read back below but never assigned in this method.
                PayloadCollection payloads = new PayloadCollection(Arrays.asList(arrayOfBillingProductDetailParams));
                com.android.billingclient.api.d constructFromValue = new com.android.billingclient.api.d(0);
                constructFromValue.f = new ArrayList<>(payloads);
                ArrayList skuDetailsList = (ArrayList) constructFromValue.g;
                // Exactly one of g and f may be non-empty; both empty or both non-empty throw.
                // With the one-entry f built above, hasProductParams is true, so success needs g
                // null or empty.
                boolean hasSkuDetails = skuDetailsList != null && !skuDetailsList.isEmpty();
                List productParamsList = (List) constructFromValue.f;
                boolean hasProductParams = productParamsList != null && !productParamsList.isEmpty();
                if (!hasSkuDetails && !hasProductParams) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                if (hasSkuDetails && hasProductParams) {
                    throw new IllegalArgumentException("Set SkuDetails or ProductDetailsParams, not both.");
                }
                if (hasSkuDetails) {
                    if (((ArrayList) constructFromValue.g).contains(null)) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                    if (((ArrayList) constructFromValue.g).size() > 1) {
                        androidx.media3.common.f_2.r(((ArrayList) constructFromValue.g).get(0));
                        throw null;
                    }
                } else {
                    // Every entry after the first must share the first entry's product type unless
                    // its own type is play_pass_subs. Null entries throw.
                    com.android.billingclient.api.e_2 payloadHolder = (com.android.billingclient.api.e_2) ((List) constructFromValue.f).get(0);
                    for (int i = 0; i < ((List) constructFromValue.f).size(); ++i) {
                        com.android.billingclient.api.e_2 currentParams = (com.android.billingclient.api.e_2) ((List) constructFromValue.f).get(i);
                        if (currentParams == null) {
                            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                        }
                        if (i != 0) {
                            com.android.billingclient.api.p_2 currentDetails = currentParams.a;
                            if (!currentDetails.d.equals(payloadHolder.a.d) && !currentDetails.d.equals("play_pass_subs")) {
                                throw new IllegalArgumentException("All products should have same ProductType.");
                            }
                        }
                    }
                    // Package names must match the first entry's packageName field, except when
                    // either side has type play_pass_subs. With the single entry built here, both
                    // loops pass trivially.
                    String packageName = payloadHolder.a.b.optString("packageName");
                    for (com.android.billingclient.api.e_2 currentParams : (List<com.android.billingclient.api.e_2>) constructFromValue.f) {
                        if (!payloadHolder.a.d.equals("play_pass_subs") && !currentParams.a.d.equals("play_pass_subs")
                                && !packageName.equals(currentParams.a.b.optString("packageName"))) {
                            throw new IllegalArgumentException("All products must have the same package name.");
                        }
                    }
                }
                // PackageChecker gathers the validated values that the launch code below reads
                // back.
                PackageChecker constructFromValue2 = new PackageChecker();
                if (hasSkuDetails) {
                    androidx.media3.common.f_2.r(((ArrayList) constructFromValue.g).get(0));
                    throw null;
                }
                // hasPackageName is true only when product params exist and the first details JSON
                // carries a non-empty packageName.
                constructFromValue2.hasPackageName = hasProductParams && !((com.android.billingclient.api.e_2) ((List) constructFromValue.f).get(0)).a.b
                        .optString("packageName").isEmpty();
                constructFromValue2.accountId = (String) constructFromValue.b;
                constructFromValue2.profileId = (String) constructFromValue.c;
                // Replacement data comes from h: c is later sent as the old purchase token, and d
                // as the original external transaction id. At most one of the two may be set.
                com.android.billingclient.api.f_2 updateParams = (com.android.billingclient.api.f_2) constructFromValue.h;
                boolean hasOldPurchase;
                if (TextUtils.isEmpty((String) updateParams.c) && TextUtils.isEmpty(null)) {
                    hasOldPurchase = false;
                } else {
                    hasOldPurchase = true;
                }
                boolean hasExternalTransaction = !TextUtils.isEmpty((String) updateParams.d);
                if (hasOldPurchase && hasExternalTransaction) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                // When neither is set, updateParams.a must be true or the builder throws. A set
                // token or id is accepted regardless of a.
                if (!updateParams.a && !hasOldPurchase && !hasExternalTransaction) {
                    throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
                }
                // urlSpec copies the replacement values: b takes the old token, c the external
                // transaction id, and d the int from updateParams.b that is later sent as
                // prorationMode when non-zero.
                com.android.billingclient.api.g_2 urlSpec = new com.android.billingclient.api.g_2(0);
                urlSpec.b = (String) updateParams.c;
                urlSpec.d = updateParams.b;
                urlSpec.c = (String) updateParams.d;
                constructFromValue2.urlSpec = urlSpec;
                ArrayList skuList = (ArrayList) constructFromValue.g;
                // skuList always gets a list, even when g is null, so the launch code can add it
                // to skus without a null check.
                constructFromValue2.skuList = skuList != null ? new ArrayList<>(skuList) : new ArrayList<>();
                constructFromValue2.personalized = constructFromValue.d;
                List paramsList = (List) constructFromValue.f;
                // payloadList wraps f through f_2.k, or falls back to j_2.g when f is null.
                com.google.android.gms.internal.play_billing.f_2 payloadCollection;
                if (paramsList != null) {
                    payloadCollection = com.google.android.gms.internal.play_billing.f_2.k(paramsList);
                } else {
                    com.google.android.gms.internal.play_billing.d emptyMarker = com.google.android.gms.internal.play_billing.f_2.c;
                    payloadCollection = com.google.android.gms.internal.play_billing.j_2.g;
                }
                constructFromValue2.payloadList = payloadCollection;
                // Launch stage. Every rejection below follows one pattern, j(f0_2.a(code, 2,
                // result)) and then f(result), rather than calling onPurchaseFailed.
                com.android.billingclient.api.b billingClient = purchaseUtil.billingClient;
                Activity activity = purchaseUtil.activity;
                // When the client's d or d.d is null, the final else only records code 12 with
                // h0_2.o and never calls f.
                if (billingClient.d != null && billingClient.d.d != null) {
                    // b() returning false rejects with h0_2.h and code 2 before any product is
                    // read.
                    if (!billingClient.b()) {
                        com.android.billingclient.api.h_2 disconnected = com.android.billingclient.api.h0_2.h;
                        billingClient.j(com.android.billingclient.api.f0_2.a(2, 2, disconnected));
                        billingClient.f(disconnected);
                    } else {
                        ArrayList skus = new ArrayList<>();
                        skus.addAll((ArrayList) constructFromValue2.skuList);
                        com.google.android.gms.internal.play_billing.f_2 productParams = (com.google.android.gms.internal.play_billing.f_2) constructFromValue2.payloadList;
                        Iterator skuIterator = skus.iterator();
                        androidx.media3.common.f_2.r(skuIterator.hasNext() ? skuIterator.next() : null);
                        Iterator paramsIterator = productParams.iterator();
                        // The first product params entry drives the request, because its details
                        // supply the product id and type sent to the service. The list is
                        // non-empty here because the builder checks above required product params.
                        com.android.billingclient.api.e_2 subsFlowPayloadHolder = (com.android.billingclient.api.e_2) (paramsIterator.hasNext()
                                ? paramsIterator.next() : noProduct);
                        com.android.billingclient.api.p_2 flowDetails = subsFlowPayloadHolder.a;
                        String flowProductId = flowDetails.c;
                        String flowProductType = flowDetails.d;
                        // A subs product is rejected with code 9 when the client's i flag is
                        // false.
                        if (flowProductType.equals("subs") && !billingClient.i) {
                            com.google.android.gms.internal.play_billing.q_2.e("BillingClient",
                                    "Current client doesn't support subscriptions.");
                            com.android.billingclient.api.h_2 notSupported = com.android.billingclient.api.h0_2.j;
                            billingClient.j(com.android.billingclient.api.f0_2.a(9, 2, notSupported));
                            billingClient.f(notSupported);
                        } else {
                            com.android.billingclient.api.g_2 updateSpec;
                            boolean hasExtraParams;
                            // hasExtraParams is false only when there is no account id, profile
                            // id, external transaction id, non-zero mode, package name or
                            // personalization flag. Any one of them needs the client's k flag,
                            // otherwise the request is rejected with code 18.
                            if ((String) constructFromValue2.accountId == null && (String) constructFromValue2.profileId == null
                                    && (updateSpec = (com.android.billingclient.api.g_2) constructFromValue2.urlSpec).c == null
                                    && updateSpec.d == 0 && !constructFromValue2.hasPackageName
                                    && !constructFromValue2.personalized) {
                                hasExtraParams = false;
                            } else {
                                hasExtraParams = true;
                            }
                            if (hasExtraParams && !billingClient.k) {
                                com.google.android.gms.internal.play_billing.q_2.e("BillingClient",
                                        "Current client doesn't support extra params for buy intent.");
                                com.android.billingclient.api.h_2 notSupported = com.android.billingclient.api.h0_2.e;
                                billingClient.j(com.android.billingclient.api.f0_2.a(18, 2, notSupported));
                                billingClient.f(notSupported);
                            } else if (skus.size() > 1 && !billingClient.o) {
                                com.google.android.gms.internal.play_billing.q_2.e("BillingClient",
                                        "Current client doesn't support multi-item purchases.");
                                com.android.billingclient.api.h_2 notSupported = com.android.billingclient.api.h0_2.k;
                                billingClient.j(com.android.billingclient.api.f0_2.a(19, 2, notSupported));
                                billingClient.f(notSupported);
                            } else if (!productParams.isEmpty() && !billingClient.p) {
                                com.google.android.gms.internal.play_billing.q_2.e("BillingClient",
                                        "Current client doesn't support purchases with ProductDetails.");
                                com.android.billingclient.api.h_2 notSupported = com.android.billingclient.api.h0_2.m;
                                billingClient.j(com.android.billingclient.api.f0_2.a(20, 2, notSupported));
                                billingClient.f(notSupported);
                            } else {
                                int failureReason;
                                Future future;
                                // With k set, the request carries an extras Bundle and runs
                                // through an a0_2 task. Without k, only the product id and type go
                                // through a y_2 task. failureReason records which path ran, for
                                // when an error comes back with no response Bundle.
                                if (billingClient.k) {
                                    boolean pendingPurchases = billingClient.l;
                                    boolean pendingSubscriptions = billingClient.q;
                                    com.android.billingclient.api.k_2 pendingParams = billingClient.t;
                                    boolean pendingOneTime = pendingParams.b;
                                    boolean pendingPrepaid = pendingParams.c;
                                    boolean alternativeBilling = billingClient.u;
                                    // extras starts with the library version string b and gains
                                    // only the optional keys whose values are set.
                                    Bundle extras = androidx.media3.common.f_2.b("playBillingLibraryVersion", billingClient.b);
                                    com.android.billingclient.api.g_2 spec = (com.android.billingclient.api.g_2) constructFromValue2.urlSpec;
                                    // Each optional key below is added only when its value is
                                    // non-empty, non-zero or true, so the service sees only what
                                    // the builder set.
                                    if (spec.d != 0) {
                                        extras.putInt("prorationMode", spec.d);
                                    }
                                    if (!TextUtils.isEmpty(constructFromValue2.getAccountId())) {
                                        extras.putString("accountId", constructFromValue2.getAccountId());
                                    }
                                    if (!TextUtils.isEmpty((String) constructFromValue2.profileId)) {
                                        extras.putString("obfuscatedProfileId", (String) constructFromValue2.profileId);
                                    }
                                    if (constructFromValue2.personalized) {
                                        extras.putBoolean("isOfferPersonalizedByDeveloper", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extras.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty(((com.android.billingclient.api.g_2) constructFromValue2.urlSpec).b)) {
                                        extras.putString("oldSkuPurchaseToken",
                                                ((com.android.billingclient.api.g_2) constructFromValue2.urlSpec).b);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extras.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty(((com.android.billingclient.api.g_2) constructFromValue2.urlSpec).c)) {
                                        extras.putString("originalExternalTransactionId",
                                                ((com.android.billingclient.api.g_2) constructFromValue2.urlSpec).c);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extras.putString("paymentsPurchaseParams", null);
                                    }
                                    // Each pending-purchase key needs both a client flag and the
                                    // matching k_2 setting: l with b for one-time purchases, q
                                    // with c for subscriptions.
                                    if (pendingPurchases && pendingOneTime) {
                                        extras.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (pendingSubscriptions && pendingPrepaid) {
                                        extras.putBoolean("enablePendingPurchaseForSubscriptions", true);
                                    }
                                    if (alternativeBilling) {
                                        extras.putBoolean("enableAlternativeBilling", true);
                                    }
                                    // skus is empty on this path, because skuList copied a null or
                                    // empty g, so the product params branch below builds the
                                    // lists.
                                    if (!skus.isEmpty()) {
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        Iterator skuDetailsIterator = skus.iterator();
                                        if (skuDetailsIterator.hasNext()) {
                                            androidx.media3.common.f_2.r(skuDetailsIterator.next());
                                            throw null;
                                        }
                                        if (!skuDetailsTokens.isEmpty()) {
                                            extras.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (skus.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skus.size() - 1);
                                            if (1 < skus.size()) {
                                                androidx.media3.common.f_2.r(skus.get(1));
                                                throw null;
                                            }
                                            extras.putStringArrayList("additionalSkus", additionalSkus);
                                            extras.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    } else {
                                        // Walks every product params entry. Each contributes its
                                        // offer token even when null, plus its f token and g id
                                        // when non-empty, and entries after the first add their id
                                        // and type as additional items. For entries [A, B],
                                        // additionalSkus is [B.c] and additionalSkuTypes is [B.d];
                                        // with the single entry built here both stay empty and are
                                        // not added.
                                        ArrayList<String> additionalSkus = new ArrayList<>(productParams.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(productParams.size() - 1);
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> serializedDocIds = new ArrayList<>();
                                        for (int k = 0; k < productParams.size(); ++k) {
                                            com.android.billingclient.api.e_2 itemParams = (com.android.billingclient.api.e_2) productParams.get(k);
                                            com.android.billingclient.api.p_2 itemDetails = itemParams.a;
                                            if (!itemDetails.f.isEmpty()) {
                                                skuDetailsTokens.add(itemDetails.f);
                                            }
                                            offerIdTokens.add(itemParams.b);
                                            if (!TextUtils.isEmpty(itemDetails.g)) {
                                                serializedDocIds.add(itemDetails.g);
                                            }
                                            if (k > 0) {
                                                additionalSkus.add(((com.android.billingclient.api.e_2) productParams.get(k)).a.c);
                                                additionalSkuTypes.add(((com.android.billingclient.api.e_2) productParams.get(k)).a.d);
                                            }
                                        }
                                        extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        if (!skuDetailsTokens.isEmpty()) {
                                            extras.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (!serializedDocIds.isEmpty()) {
                                            extras.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }
                                        if (!additionalSkus.isEmpty()) {
                                            extras.putStringArrayList("additionalSkus", additionalSkus);
                                            extras.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    // The product branch always adds SKU_OFFER_ID_TOKEN_LIST, so
                                    // this check rejects with code 21 whenever the client's m flag
                                    // is false.
                                    if (extras.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.m) {
                                        com.android.billingclient.api.h_2 notSupported = com.android.billingclient.api.h0_2.l;
                                        billingClient.j(com.android.billingclient.api.f0_2.a(21, 2, notSupported));
                                        billingClient.f(notSupported);
                                        return;
                                    }
                                    boolean hasSkuPackage;
                                    // hasSkuPackage comes from the first entry's packageName and
                                    // feeds the api version choice below.
                                    if (!TextUtils.isEmpty(subsFlowPayloadHolder.a.b.optString("packageName"))) {
                                        extras.putString("skuPackageName", subsFlowPayloadHolder.a.b.optString("packageName"));
                                        hasSkuPackage = true;
                                    } else {
                                        hasSkuPackage = false;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extras.putString("accountName", null);
                                    }
                                    // Proxy information comes from the launching activity's
                                    // intent. A null intent is only logged, and the launch
                                    // continues.
                                    Intent intent = activity.getIntent();
                                    if (intent == null) {
                                        com.google.android.gms.internal.play_billing.q_2.e("BillingClient",
                                                "Activity's intent is null.");
                                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                        String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                        extras.putString("proxyPackage", proxyPackage);
                                        try {
                                            extras.putString("proxyPackageVersion",
                                                    billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException notFound) {
                                            extras.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // apiVersion is 17 when p is set and product params exist,
                                    // else 15 when n is set and a package name was sent, else 9
                                    // when l is set, else 6. On this path p must be true, since
                                    // the earlier check rejected product params without it, so the
                                    // value is 17.
                                    int apiVersion = billingClient.p && !productParams.isEmpty() ? 17
                                            : billingClient.n && hasSkuPackage ? 15 : billingClient.l ? 9 : 6;
                                    // The task is submitted with a 5000 ms limit on the client's
                                    // c, and the get below waits the same 5000 ms for the Bundle.
                                    future = billingClient.i(new com.android.billingclient.api.a0_2(billingClient, apiVersion,
                                            flowProductId, flowProductType, constructFromValue2, extras), 5000L, null, billingClient.c);
                                    failureReason = 78;
                                } else {
                                    future = billingClient.i(new com.android.billingclient.api.y_2(3, billingClient, flowProductId,
                                            flowProductType), 5000L, null, billingClient.c);
                                    failureReason = 80;
                                }
                                try {
                                    // A null future is reported with code 25 and h0_2.h, and the
                                    // method returns before waiting.
                                    if (future == null) {
                                        com.android.billingclient.api.h_2 unavailable = com.android.billingclient.api.h0_2.h;
                                        billingClient.j(com.android.billingclient.api.f0_2.a(25, 2, unavailable));
                                        billingClient.f(unavailable);
                                        return;
                                    }
                                    Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    // The response code and debug message are read from the
                                    // returned Bundle. Any non-zero code aborts; it is recorded as
                                    // 23 when a Bundle came back and as failureReason, 78 or 80,
                                    // when it did not.
                                    int responseCode = com.google.android.gms.internal.play_billing.q_2.a(response, "BillingClient");
                                    String debugMessage = com.google.android.gms.internal.play_billing.q_2.c(response,
                                            "BillingClient");
                                    if (responseCode != 0) {
                                        com.google.android.gms.internal.play_billing.q_2.e("BillingClient",
                                                "Unable to buy item, Error response code: " + responseCode);
                                        com.android.billingclient.api.h_2 result = com.android.billingclient.api.h0_2.a(responseCode,
                                                debugMessage);
                                        billingClient.j(com.android.billingclient.api.f0_2.a(response != null ? 23 : failureReason, 2, result));
                                        billingClient.f(result);
                                        return;
                                    }
                                    // On success the BUY_INTENT PendingIntent is wrapped for
                                    // ProxyBillingActivity and started from the caller's activity.
                                    Intent buyIntent = new Intent(activity, ProxyBillingActivity.class);
                                    buyIntent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                    activity.startActivity(buyIntent);
                                } catch (TimeoutException | CancellationException e) {
                                    com.google.android.gms.internal.play_billing.q_2.f("BillingClient",
                                            "Time out while launching billing flow. Try to reconnect", e);
                                    com.android.billingclient.api.h_2 timedOut = com.android.billingclient.api.h0_2.i;
                                    billingClient.j(com.android.billingclient.api.f0_2.a(4, 2, timedOut));
                                    billingClient.f(timedOut);
                                    return;
                                } catch (Exception e) {
                                    com.google.android.gms.internal.play_billing.q_2.f("BillingClient",
                                            "Exception while launching billing flow. Try to reconnect", e);
                                    com.android.billingclient.api.h_2 failed = com.android.billingclient.api.h0_2.h;
                                    billingClient.j(com.android.billingclient.api.f0_2.a(5, 2, failed));
                                    billingClient.f(failed);
                                    return;
                                }
                                com.android.billingclient.api.h_2 okResult = com.android.billingclient.api.h0_2.a;
                            }
                        }
                    }
                } else {
                    billingClient.j(com.android.billingclient.api.f0_2.a(12, 2, com.android.billingclient.api.h0_2.o));
                }
            }
            // Every outcome of the OK branch, including launch rejections, returns here without
            // calling onPurchaseFailed.
            return;
        }
        // Reached for a non-zero response code or a null details list, for example after
        // onProductDetailsLoaded got an empty list.
        PurchaseUtil.onPurchaseFailed((PurchaseUtil) this.owner);
    }

    /**
     * First hop of the purchase query chain: owner is the PurchaseUtil and data is the
     * BillingCallback2 that holds the product id. A null billingClient ends the chain with no
     * callback, so the requester hears nothing.
     */
    public final void onProductDetailsLoaded(com.android.billingclient.api.h_2 billingResult, ArrayList exception) {
        if (((PurchaseUtil) this.owner).billingClient == null) {
            return;
        }
        // An OK result with an empty list, or any non-OK result, goes straight to
        // onQueryInventoryFinished with null lists, which ends in onPurchaseFailed.
        if (billingResult.b == 0) {
            int defaultValue = PurchaseUtil.DEFAULT_VALUE;
            if (exception.isEmpty()) {
                ((BillingCallback2) this.data).onQueryInventoryFinished(billingResult, null, null);
            } else {
                // The client is read again and checked again; a null client drops the request
                // silently.
                com.android.billingclient.api.b billingClient = ((PurchaseUtil) this.owner).billingClient;
                if (billingClient == null) {
                    return;
                }
                // Queries with type inapp and passes a kind-1 callback whose owner is this
                // instance and whose data is the details list, which is the shape a() expects.
                com.android.billingclient.api.i_2 querySkuDetailsParams = new com.android.billingclient.api.i_2(1, 0);
                querySkuDetailsParams.c = "inapp";
                billingClient.c(querySkuDetailsParams.b(), new BillingCallback2(1, this, exception));
            }
        } else {
            ((BillingCallback2) this.data).onQueryInventoryFinished(billingResult, null, null);
        }
    }

}
