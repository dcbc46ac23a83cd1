/*
 * Callback for a chat reading request. onStart closes the progress dialog. On a result, mode 0 may
 * first start the history overlay task. The request id then goes to the connector, a delayed
 * status check is scheduled, and a timer task is given the server's timeout and the waiting
 * message. Errors are marked for display, and an expired token triggers a fresh login. In modes
 * other than 0, error code 40060 instead shows a dialog whose only button closes it.
 */
package app.api;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;

import app.ads.DialogClickListener2;
import app.billing.UserPrefs;
import app.dialog.BonusDialog;
import app.lock.CrossProcessLock;

import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;

import org.json.JSONException;
import org.json.JSONObject;

public final class TellerResponseCallback implements RequestCallback {
    public final int mode;
    public final TellerActions mediator;
    public final FortuneTeller teller;
    public final BonusDialog dialog;

    public TellerResponseCallback(TellerActions mediator, FortuneTeller teller, BonusDialog dialog, int mode) {
        this.mode = mode;
        this.mediator = mediator;
        this.teller = teller;
        this.dialog = dialog;
    }

    @Override
    public final void onStart() {
        dialog.dismiss();
    }

    @Override
    public final void onFatalError(IxrerexException exception) {
        if (exception.isTokenExpired()) {
            exception.showDialog = false;
            ApiTask.retryLogin(mediator.activity);
        } else if (mode != 0 && exception.errorCode == 40060L) {
            // The tellers are busy: ask the user to try again later.
            AlertDialog.Builder builder = new AlertDialog.Builder(mediator.activity);
            builder.setMessage("ただいま混みあっています"
                    + "\n時間をおいて改めて"
                    + "\nご依頼ください");
            builder.setPositiveButton("閉じる", new DialogClickListener2(this, 5));
            Dialog busyDialog = builder.create();
            // Neither an outside tap nor back dismisses it, so the button, handled by
            // DialogClickListener2 mode 5, is the only way out.
            busyDialog.setCanceledOnTouchOutside(false);
            busyDialog.setCancelable(false);
            // The dialog is built but not shown on a finishing activity.
            if (!mediator.activity.isFinishing()) {
                busyDialog.show();
            }
        } else {
            exception.showDialog = true;
        }
    }

    @Override
    public final void onError(IxrerexException exception) {
        exception.showDialog = true;
    }

    @Override
    public final void onResult(Object result) {
        handleResponse((JSONObject) result);
    }

    public final void handleResponse(JSONObject response) {
        if (mode == 0) {
            UserPrefs prefs = IxrerexApp.instance.appModule;
            if (prefs.isShowHistoryOverlay()) {
                CrossProcessLock task = new CrossProcessLock(this, prefs, 17);
                new ApiTask(new MiscApiTask(8, 0), task, mediator.activity, false).execute(new Void[0]);
            }
        }
        // A missing timeout_sec gives 0.
        int timeout = response.optInt("timeout_sec", 0);
        try {
            // A missing request id throws into the catch, which only closes the dialog, so no
            // check or timer is scheduled.
            long requestId = response.getLong("fortune_telling_request_id");
            mediator.connector.onPointsChanged(requestId);
            com.android.billingclient.api.i0_2 callDetailsTask =
                    new com.android.billingclient.api.i0_2(10, mediator, mode != 0);
            TellerActions.scheduleDelayedCheck(requestId, callDetailsTask, mediator, teller, dialog);
            String message = "鑑定師の応答待ちです"
                    + "\nそのままお待ちください"
                    + "\n\n他のアプリを開いても"
                    + "\n申請は途切れません";
            mediator.scheduleTimer(new DelayedPostTask(new Handler(), dialog, teller, timeout, message));
        } catch (JSONException e) {
            dialog.dismiss();
        }
    }
}
