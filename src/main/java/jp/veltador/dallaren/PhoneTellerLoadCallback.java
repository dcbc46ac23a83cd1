/*
 * Sets up the phone buttons once the teller loads for MemoPhoneActivity. The first element of the
 * result Pair becomes activity.teller. If phone consultation is active, the apply button shows the
 * per-minute point price and gets MultiActionClickListener, and a TellerActions built around
 * MultiCallbackHandler is stored in resultHandler; otherwise the apply button is hidden. A blocked
 * teller then has both the apply and preview buttons hidden, whatever came before.
 */
package jp.veltador.dallaren;

import android.util.Pair;
import android.view.View;
import android.widget.Button;

import app.api.CompletionCallback;
import app.api.TellerActions;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;

public final class PhoneTellerLoadCallback implements CompletionCallback {

    public final MemoPhoneActivity activity;

    public PhoneTellerLoadCallback(MemoPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object res) {
        FortuneTeller teller = (FortuneTeller) ((Pair) res).first;
        MemoPhoneActivity activity = this.activity;
        activity.teller = teller;
        if(activity.teller.isTelActive()){
            activity.buttonsLayout.setVisibility(View.VISIBLE);
            Button btn = activity.buttonsLayout.findViewById(R.id.btnApplyPhone);
            btn.setVisibility(View.VISIBLE);
            MultiCallbackHandler handler = new MultiCallbackHandler(this, 16);
            activity.resultHandler = new TellerActions(activity, activity.teller, handler, handler, null, null, "");
            int amountTelPerMinute = activity.teller.getTellerRequiredPoint().getAmountTelPerMinute();
            FortuneTeller.NewTellerRequiredPoint point = activity.teller.getNewTellerRequiredPoint();
            int buttonText = amountTelPerMinute;
            // The new required point replaces the old price only when the teller has one and its
            // value is not -1. For example, an old price of 200 with a new value of -1 shows 200,
            // while a new value of 180 shows 180.
            if (activity.teller.hasNewTellerRequiredPoint() && point.getAmountTelPerMinute() != -1) {
                buttonText = point.getAmountTelPerMinute();
            }
            btn.setText(String.format("電話で相談する（%dpt / 1分）", new Object[]{buttonText}));
            btn.setOnClickListener(new MultiActionClickListener(this, 13));
        } else {
            activity.buttonsLayout.setVisibility(View.VISIBLE);
            activity.buttonsLayout.findViewById(R.id.btnApplyPhone).setVisibility(View.GONE);
        }
        // This check runs after the active branch, so being blocked wins over an active phone
        // line.
        if(activity.teller.getMeta().isBlocked()){
            activity.buttonsLayout.setVisibility(View.VISIBLE);
            activity.buttonsLayout.findViewById(R.id.btnApplyPhone).setVisibility(View.GONE);
            activity.buttonsLayout.findViewById(R.id.btnPreview).setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        // Shows the button layout as soon as the request starts, before the teller data arrives.
        activity.buttonsLayout.setVisibility(View.VISIBLE);
    }
}
