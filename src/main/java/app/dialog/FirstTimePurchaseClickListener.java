/*
 * Routes clicks from FirstTimePurchaseDialog by kind: 0 logs an analytics event and calls the buy
 * listener, 1 calls the stop listener, and any other value opens
 * SpecifiedCommercialTransactionsLawActivity. A null listener turns its click into a no-op, and
 * nothing here dismisses the dialog.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.support.AppHelpers;
import jp.veltador.dallaren.SpecifiedCommercialTransactionsLawActivity;

public final class FirstTimePurchaseClickListener implements View.OnClickListener {
    public final int kind;
    public final FirstTimePurchaseDialog owner;

    public FirstTimePurchaseClickListener(final FirstTimePurchaseDialog owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final FirstTimePurchaseDialog firstTimePurchaseDialog = owner;
        switch (kind) {
            case 0: {
                // The event is logged before the buy listener runs, even when that listener is
                // null.
                AppHelpers.logAnalyticsEvent(firstTimePurchaseDialog.context, "first_time_purchase_dialog_tap_exc_buy");
                View.OnClickListener buyListener = firstTimePurchaseDialog.buyListener;
                if (buyListener != null) {
                    buyListener.onClick(view);
                }
                return;
            }
            case 1: {
                View.OnClickListener stopListener = firstTimePurchaseDialog.stopListener;
                if (stopListener != null) {
                    stopListener.onClick(view);
                }
                return;
            }
            default: {
                Context context = firstTimePurchaseDialog.context;
                context.startActivity(new Intent(context, SpecifiedCommercialTransactionsLawActivity.class));
                return;
            }
        }
    }
}
