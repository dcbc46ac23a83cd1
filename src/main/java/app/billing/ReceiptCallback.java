/*
 * Gets a saved receipt or a failure; onPurchaseFailed calls onFailure.
 */
package app.billing;

import jp.veltador.dallaren.couchdb.model.InAppBillingReceipt;

public interface ReceiptCallback {
    void onReceipt(InAppBillingReceipt receipt);
    void onFailure();
}
