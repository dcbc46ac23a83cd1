/*
 * Routes a dialog's click to one of three flows chosen by the action code. These are starting a
 * campaign purchase, starting a purchase from the messages updater screen, or opening a karte
 * screen for a result. The host and payload are stored untyped and cast in onClick, so each action
 * code must be paired with the host type and payload that its branch casts to, as the two
 * constructors arrange. The option value is passed through as the purchase option, or it selects
 * the karte request code.
 */
package jp.veltador.dallaren;

import android.content.DialogInterface;

import java.io.Serializable;
import java.util.ArrayList;

import app.analytics.Analytics;
import app.api.TellerActions;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public final Object host;

    public final Serializable payload;

    public final int action;

    public final int option;

    /**
     * This constructor always sets action 2, with a list payload and a TellerActions
     * host.
     */
    public ConfirmDialogListener(int option, ArrayList payload, TellerActions host) {
        this.action = 2;

        this.host = host;
        this.option = option;
        this.payload = payload;
    }

    /**
     * Stores the key string as the payload. The action given here must match the host and payload
     * casts made by that action's branch in onClick.
     */
    public ConfirmDialogListener(DallaRenBaseActivity activity, String key, int option, int action) {
        this.action = action;

        this.host = activity;
        this.payload = key;
        this.option = option;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                CampaignActivity activity = (CampaignActivity) host;
                String token = (String) payload;

                // The campaign dialog can't be closed while the purchase runs.
                activity.dialog.setCancelableState(false);
                activity.presenter.startPurchase(option, token);

                break;
            case 1:
                MessagesUpdaterActivity target = (MessagesUpdaterActivity) host;
                target.purchaseManager.startPurchase(option, (String) payload);
                
                break;
            default:
                Analytics.logEvent("入力する(【画面】必須項目ダイアログ)");

                // Option 1 opens the karte with request code 3000 and option 2 with 5000. Any
                // other option only records the event.
                if (option == 1) {
                    TellerActions resultTemp = (TellerActions) host;

                    ArrayList tempArr = (ArrayList) payload;
                    resultTemp.openKarteForResult(tempArr, 3000);

                } else  if (option == 2) {
                    TellerActions resultTemp = (TellerActions) host;

                    ArrayList tempArr = (ArrayList) payload;
                    resultTemp.openKarteForResult(tempArr, 5000);
                }

                break;
        }
    }
}
