/*
 * Receives a teller's status in the phone-request flow and picks the next step. It first copies
 * the auto-payment flag and upper price onto the mediator's teller. It then runs the point check
 * with the 1000 point message, passing the flag along. If the check passes and the user's karte
 * holds the required items, a first-time reading fetches the teller status again and any other
 * reading requests a call. Missing items open the input dialog with code 2.
 */
package app.api;

import java.util.ArrayList;

import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.couchdb.model.StatusByTellerId;
import jp.veltador.dallaren.couchdb.model.User;

public final class PaymentStatusCallback implements CompletionCallback {
    public final int mode;
    public final TellerActions mediator;
    public final User user;
    public final ArrayList<Long> ids;
    public final StringBuilder reqItems;

    public PaymentStatusCallback(TellerActions mediator,
                                 User user, ArrayList<Long> ids, StringBuilder reqItems, int mode) {
        this.mode = mode;
        this.mediator = mediator;
        this.user = user;
        this.ids = ids;
        this.reqItems = reqItems;
    }

    public final void handleStatus(StatusByTellerId status) {
        TellerActions m = mediator;
        if (status.isAutoPayment()) {
            m.teller.setAutoPayment(true);
            m.teller.setAutoPaymentUpperPrice(status.getAutoPaymentUpperPrice());
        } else {
            m.teller.setAutoPayment(false);
            // Clearing the upper price to 0 stops a limit from an earlier status from staying on
            // the teller.
            m.teller.setAutoPaymentUpperPrice(0L);
        }
        if (TellerActions.checkPoints(m, user, TellerActions.messageNeed1000Pt, status.isAutoPayment())) {
            StringBuilder reqItems = this.reqItems;
            ArrayList<Long> ids = this.ids;
            User user = this.user;
            // The ids and names were gathered by the caller, so this check and the dialog text
            // describe the same items.
            if (user.meetsRequiredItems(ids)) {
                FortuneTeller teller = m.teller;
                if (teller.getMeta().isFirstTimeFortuneTelling()) {
                    m.resetTellerState();
                    TellerActions.fetchTellerStatus(m);
                } else {
                    m.requestPhoneCall(-1);
                }
            } else {
                m.resetTellerState();
                m.showInputRequiredDialog(2, reqItems.toString(), ids);
            }
        }
    }

    @Override
    public final void onResult(Object result) {
        handleStatus((StatusByTellerId) result);
    }

    @Override
    public final void onStart() {
    }
}
