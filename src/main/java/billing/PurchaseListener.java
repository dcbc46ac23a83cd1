package billing;

import java.util.List;

import com.android.billingclient.api.h_2;

/** Told of purchases made or changed, with the result of the flow that made them. */
public interface PurchaseListener {
    void onPurchasesUpdated(h_2 result, List<?> purchases);
}
