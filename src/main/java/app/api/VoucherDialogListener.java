/*
 * Dialog button listener whose mode picks the action. Mode 0 asks TellerActions to fetch the
 * teller's detail through the holder's controller. Any other mode dismisses the dialog and, only
 * on a FortuneTellerDetailActivity opened as a voucher confirm or reject, finishes that activity.
 */
package app.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import jp.veltador.dallaren.BannerType;
import jp.veltador.dallaren.FortuneTellerDetailActivity;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;

public final class VoucherDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final DetailHolder holder;

    public VoucherDialogListener(DetailHolder owner, int mode) {
        this.mode = mode;
        this.holder = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                TellerActions c = this.holder.controller;
                FortuneTeller teller = c.teller;

                TellerActions.fetchTellerDetail(c);
                break;
            }

            default: {
                dialog.dismiss();
                if (holder.controller.activity instanceof FortuneTellerDetailActivity) {
                    FortuneTellerDetailActivity activity = (FortuneTellerDetailActivity) holder.controller.activity;
                    // Other banner types and other activities get only the dismissal, and the
                    // activity stays open.
                    if (activity.flexibleType == BannerType.VOUCHER_CONFIRM || activity.flexibleType == BannerType.VOUCHER_REJECT) {

                        // The caller receives RESULT_OK with simply_finish set to true before the
                        // activity finishes.
                        Intent intent = new Intent();
                        intent.putExtra("simply_finish", true);
                        holder.controller.activity.setResult(Activity.RESULT_OK, intent);
                        holder.controller.activity.finish();
                    }
                }
                break;
            }
        }
    }
}
