/*
 * Drives a purchase restore for PurchaseUtil, acting as both the billing setup listener and the
 * purchase query listener. Setup completion (c) is skipped when restoreCompleted or queryPending
 * is already set, and on success it queries inapp purchases with a new listener that shares the
 * same lists. The query result (a) maps each purchase by the first entry of its b() list and hands
 * the map to PurchaseUtil.processPurchases, or reports the owned list directly when nothing came
 * back. Failures and disconnection clear purchasing and call onFailure.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.q_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.logging.Logger2;

public final class PurchaseRestoreListener implements q_2, c_2 {
    public final PurchaseUtil owner;
    public final ArrayList ownedItems;
    public final ArrayList pendingItems;

    public PurchaseRestoreListener(PurchaseUtil purchaseUtil, ArrayList arrayList, ArrayList arrayList2) {
        this.owner = purchaseUtil;
        this.ownedItems = arrayList;
        this.pendingItems = arrayList2;
    }

    @Override // com.android.billingclient.api.q_2
    public final void a(h_2 billingResult, List list) {
        Logger2.getInstance().log("Start onQueryPurchases On Restore");
        // A nonzero b on the result counts as failure, and purchasing is cleared before onFailure
        // runs.
        if (billingResult.b != 0) {
            int defaultValue = PurchaseUtil.DEFAULT_VALUE;
            this.owner.purchasing = false;
            this.owner.productListCallback.onFailure();
            return;
        }
        ArrayList arrayList = this.ownedItems;
        // Null and empty lists both finish at once, reporting the owned items as they stand.
        if (list == null || list.isEmpty()) {
            this.owner.purchasing = false;
            this.owner.productListCallback.onSuccess(arrayList);
        } else {
            HashMap hashMap = new HashMap();
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                Purchase purchase = (Purchase) it2.next();
                // Purchases that share the same first entry overwrite each other, so the last one
                // is kept.
                hashMap.put(purchase.b().get(0), purchase);
            }
            PurchaseUtil.processPurchases(this.owner, arrayList, this.pendingItems, hashMap);
        }
    }

    @Override // com.android.billingclient.api.c_2
    public final void c(h_2 billingResult) {
        Logger2.getInstance().log("Start onBillingSetupFinished");
        if (this.owner.restoreCompleted) {
            return;
        }
        PurchaseUtil purchaseUtil = this.owner;
        if (purchaseUtil.queryPending) {
            return;
        }
        // Set before the result is checked, so while it stays set a repeated setup callback cannot
        // start a second query.
        purchaseUtil.queryPending = true;
        int defaultValue = PurchaseUtil.DEFAULT_VALUE;
        if (billingResult.b != 0) {
            this.owner.productListCallback.onFailure();
            this.owner.purchasing = false;
        } else {
            Logger2.getInstance().log("Start onIabSetupFinished On Getting Not-Consumed Product Uid");
            com.android.billingclient.api.b billingClient = this.owner.billingClient;
            // With no billing client, nothing is queried and no callback fires.
            if (billingClient != null) {
                i_2 paramsBuilder = new i_2(1, 0);
                paramsBuilder.c = "inapp";
                billingClient.c(paramsBuilder.b(), new PurchaseRestoreListener(this.owner, this.ownedItems, this.pendingItems));
            }
        }
    }

    @Override // com.android.billingclient.api.c_2
    public final void g() {
        int defaultValue = PurchaseUtil.DEFAULT_VALUE;
        Logger2.getInstance().log("Billing service disconnected.");
        this.owner.productListCallback.onFailure();
        this.owner.purchasing = false;
    }
}
