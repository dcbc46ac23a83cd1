package billing;

import java.util.List;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

/** Told of purchases made or changed, with the result of the flow that made them. */
public interface PurchaseListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
