/*
 * Handles the teller status that decides which start-phone dialog to show; modes other than 0
 * ignore the result. With auto payment, the flag and upper price are stored on the mediator's
 * teller, and the auto-payment dialog opens with the teller as JSON. Otherwise the flags are
 * cleared and the teller's affordable count is stored in the mediator's timestamp. A start-phone
 * dialog then opens with the voucher's call duration on a teller detail screen in voucher-confirm
 * mode, and with the affordable count as the maximum call duration elsewhere.
 */
package app.api;

import android.app.Activity;
import android.os.Bundle;

import app.dialog.AutoPaymentStartPhoneDialogFragment;
import app.dialog.StartPhoneDialogFragment;

import jp.veltador.dallaren.BannerType;
import jp.veltador.dallaren.FortuneTellerDetailActivity;
import jp.veltador.dallaren.couchdb.model.StatusByTellerId;
import jp.veltador.dallaren.couchdb.model.VoucherModel;

public final class TellerStatusCallback implements CompletionCallback {
    public final int mode;
    public final TellerActions mediator;

    public TellerStatusCallback(TellerActions mediator, int mode) {
        this.mode = mode;
        this.mediator = mediator;
    }

    @Override
    public final void onResult(Object result) {
        if (mode != 0) {
            // Other modes receive a JSON result that needs no handling.
            return;
        }
        StatusByTellerId status = (StatusByTellerId) result;
        TellerActions m = mediator;
        // No dialog is shown on a closing screen.
        if (m.activity.isFinishing()) return;
        if (status.isAutoPayment()) {
            m.teller.setAutoPayment(true);
            m.teller.setAutoPaymentUpperPrice(status.getAutoPaymentUpperPrice());
            String tellerJson = UnreadCounts.createGson().getGson().toJson(m.teller);
            AutoPaymentStartPhoneDialogFragment fragment = new AutoPaymentStartPhoneDialogFragment();
            Bundle args = new Bundle();
            args.putString("arg_fortune_teller", tellerJson);
            fragment.setArguments(args);
            fragment.show(m.activity.getFragmentManager(),
                    "RequestDialogMediatorAutoPaymentStartPhoneDialogFragmentTag");
            return;
        } else {
            m.teller.setAutoPayment(false);
            m.teller.setAutoPaymentUpperPrice(0L);
        }
        // timestamp holds the affordable count here. The else branch below reads it back as the
        // maximum call duration.
        m.timestamp = m.teller.getAffordableCount();
        Activity activity = m.activity;
        if (activity instanceof FortuneTellerDetailActivity
                && ((FortuneTellerDetailActivity) activity).flexibleType == BannerType.VOUCHER_CONFIRM) {
            String json = activity.getIntent().getStringExtra("EXTRA_VOUCHER_CONFIRM_DATA");
            // The voucher data comes from the activity's launch intent as JSON. The dialog is
            // skipped when it parses to null or the duration is 0 or less, so such a
            // voucher-confirm screen shows nothing.
            VoucherModel model = (VoucherModel) UnreadCounts.createGson().getGson().fromJson(VoucherModel.class, json);
            if (model != null && model.getCallDuration() > 0) {
                String tellerJson = UnreadCounts.createGson().getGson().toJson(m.teller);
                int lastCallTimeSec = model.getCallDuration();
                StartPhoneDialogFragment fragment = new StartPhoneDialogFragment();
                Bundle args = new Bundle();
                args.putString("arg_fortune_teller", tellerJson);
                // Voucher dialogs get an int free-duration argument. The normal dialog below gets
                // a long maximum-duration argument under a different key.
                args.putInt("arg_free_voucher_duration", lastCallTimeSec);
                fragment.setArguments(args);
                fragment.show(activity.getFragmentManager(), "RequestDialogMediatorStartPhoneDialogFragmentTag");
            }
        } else {
            String tellerJson = UnreadCounts.createGson().getGson().toJson(m.teller);
            long lastCallTimeSec = m.timestamp;
            StartPhoneDialogFragment fragment = new StartPhoneDialogFragment();
            Bundle args = new Bundle();
            args.putString("arg_fortune_teller", tellerJson);
            args.putLong("arg_max_call_duration", lastCallTimeSec);
            fragment.setArguments(args);
            fragment.show(activity.getFragmentManager(), "RequestDialogMediatorStartPhoneDialogFragmentTag");
        }
    }

    @Override
    public final void onStart() {
    }
}
