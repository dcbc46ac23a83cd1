/*
 * Drives recovery of purchases that were never finished, using the shared InAppPurchaseManager's
 * pendingReceipts list as its state. onResult stores the product list it receives there and asks
 * billingHelper to restore those product ids. consumeProducts reads the same list, collects the
 * locally saved receipts for it and hands them to consumeReceipts. onStart posts a
 * PurchaseActionTask to the main looper.
 */
package app.billing;

import android.os.Handler;

import java.util.ArrayList;

import app.api.CompletionCallback;
import app.logging.Logger2;
import jp.veltador.dallaren.couchdb.model.AndroidProduct;
import jp.veltador.dallaren.couchdb.model.InAppBillingReceipt;

public final class BillingCallback implements CompletionCallback
{
    public final InAppPurchaseManager manager;
    
    public BillingCallback(final InAppPurchaseManager manager) {
        this.manager = manager;
    }
    
    /**
     * Only products that have a saved receipt are collected. For example, if A, B and C are
     * pending and only B has a receipt, the list is [receipt of B]. The UserPrefs of kind 3 goes
     * along as the completion callback.
     */
    public final void consumeProducts() {
        Logger2.getInstance().log("Consuming products finished");
        final ArrayList<InAppBillingReceipt> list = new ArrayList<InAppBillingReceipt>();
        for (int i = 0; i < this.manager.pendingReceipts.size(); ++i) {
            if (InAppBillingReceipt.hasReceipt(this.manager.activity, ((AndroidProduct) this.manager.pendingReceipts.get(i)).getProductUid())) {
                final String productUid = ((AndroidProduct) this.manager.pendingReceipts.get(i)).getProductUid();
                final InAppPurchaseManager manager = this.manager;
                list.add(InAppBillingReceipt.loadReceipt(manager.activity, productUid));
            }
        }
        final InAppPurchaseManager manager2 = this.manager;
        InAppPurchaseManager.consumeReceipts(manager2, list, new UserPrefs(this, 3));
    }
    
    @Override
    public final void onResult(final Object o) {
        // The result is cast to a list of AndroidProduct and replaces the manager's pending list
        // before the product uids are taken from it.
        final ArrayList pendingReceipts = (ArrayList)o;
        this.manager.pendingReceipts = pendingReceipts;
        final ArrayList list = new ArrayList();
        for (final AndroidProduct product : (ArrayList<AndroidProduct>) this.manager.pendingReceipts) {
            list.add(product.getProductUid());
        }
        this.manager.billingHelper.restore(list, new UserPrefs(this, 2));
    }
    
    @Override
    public final void onStart() {
        // Posting through the activity's main looper makes PurchaseActionTask run on the UI
        // thread, whatever thread onStart is called from.
        new Handler(this.manager.activity.getMainLooper()).post(new PurchaseActionTask(this, 1));
    }
}
