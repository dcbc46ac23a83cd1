package app.api;

import android.content.DialogInterface;

import com.android.billingclient.api.k0_2;

/**
 * The confirming button of a teller's status check, by kind: 0 sends the phone request to the
 * teller, who can't take a call now.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final k0_2 check;
    public final int status;
    public final int kind;

    public DialogClickListener(k0_2 check, int status, int kind) {
        this.check = check;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            default:
                TellerActions.fetchTellerDetail((TellerActions) check.d_3);
        }
    }
}
