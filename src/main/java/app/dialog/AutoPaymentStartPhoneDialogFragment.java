package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import app.api.UnreadCounts;
import jp.veltador.dallaren.FortuneTellerDetailActivity;
import jp.veltador.dallaren.MemoPhoneActivity;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;

/**
 * Asks whether to start a telephone consultation paid afterwards by auto payment, up to the
 * teller's upper price; yes goes on to the call through the screen's teller actions. The teller
 * comes as JSON in "arg_fortune_teller".
 */
public final class AutoPaymentStartPhoneDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final FortuneTeller teller = (FortuneTeller) UnreadCounts.createGson().getConverter()
                .fromJson(FortuneTeller.class, getArguments().getString("arg_fortune_teller"));
        return new AlertDialog.Builder(getActivity())
                .setMessage("鑑定後オート決済で電話鑑定を申請しますか？\n（上限 " + teller.getAutoPaymentUpperPrice() + "円）")
                .setPositiveButton("はい", (dialog, which) -> {
                    TellerDialogListener listener = listener(getActivity());
                    if (listener != null) {
                        listener.checkAudioPermission(teller);
                    }
                })
                .setNegativeButton("いいえ", null)
                .create();
    }

    static TellerDialogListener listener(Activity activity) {
        if (activity instanceof FortuneTellerDetailActivity) {
            return ((FortuneTellerDetailActivity) activity).resultHandler;
        }
        if (activity instanceof MemoPhoneActivity) {
            return ((MemoPhoneActivity) activity).resultHandler;
        }
        return activity instanceof TellerDialogListener ? (TellerDialogListener) activity : null;
    }
}
