/*
 * Callback for the phone request API and for the teller status check that comes before it. Which
 * of the two it handles depends on whether a user was passed to the constructor. For a status, a
 * closed phone line shows a notice, a complete karte moves on to the microphone permission check,
 * and missing items open the input dialog. For a request response in any mode other than 0, a
 * reply without auto payment stops and offers a normal call instead. Otherwise the optional
 * history overlay task starts, the messenger gets the request id and token, and a delayed check
 * and a waiting-message timer are scheduled.
 */
package app.api;

import android.app.AlertDialog;
import android.os.Handler;

import com.google.android.gms.internal.ads.w00;
import com.google.android.gms.internal.measurement.m3_2;

import app.billing.UserPrefs;
import app.dialog.BonusDialog;
import app.lock.MultiTask;

import java.util.ArrayList;

import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.couchdb.model.StatusByTellerId;
import jp.veltador.dallaren.couchdb.model.User;

import org.json.JSONException;
import org.json.JSONObject;

public final class PhoneRequestCallback implements RequestCallback {
    public final int mode;
    public final TellerActions mediator;
    public final BonusDialog dialog;
    /** Set when the reply is the teller's status, heard before a call is asked for. */
    public final User user;
    public final ArrayList<Long> requiredIds;
    public final StringBuilder requiredNames;

    public PhoneRequestCallback(TellerActions mediator, BonusDialog dialog, int mode) {
        this.mode = mode;
        this.mediator = mediator;
        this.dialog = dialog;
        this.user = null;
        this.requiredIds = null;
        this.requiredNames = null;
    }

    /**
     * Hears the teller's status before a call: a teller taking calls is called once the user's
     * karte holds the required items (asked for first otherwise, under request code 5000 from the
     * memo screen, mode 0, and 6000 from the teller's screen).
     */
    public PhoneRequestCallback(TellerActions mediator, User user, ArrayList<Long> requiredIds, StringBuilder requiredNames, int mode) {
        this.mode = mode;
        this.mediator = mediator;
        this.dialog = null;
        this.user = user;
        this.requiredIds = requiredIds;
        this.requiredNames = requiredNames;
    }

    @Override
    public final void onStart() {
        // The request constructor may get a null dialog, so the check avoids a null call.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onFatalError(IxrerexException exception) {
        // An expired token is handled by logging in again with no error dialog. Any other fatal
        // error is marked for display.
        if (exception.isTokenExpired()) {
            exception.showDialog = false;
            ApiTask.retryLogin(mediator.activity);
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
        // user is non-null only from the status constructor, so it tells the two result types
        // apart. A result of the other type would fail the cast.
        if (user != null) {
            handleStatus((StatusByTellerId) result);
            return;
        }
        handleResponse((JSONObject) result);
    }

    final void handleStatus(StatusByTellerId status) {
        // Stops before any dialog is built on a closing screen.
        if (mediator.activity.isFinishing()) {
            return;
        }
        if (!status.isTelActive()) {
            new AlertDialog.Builder(mediator.activity).setMessage("現在電話鑑定を受け付けていません").setPositiveButton("閉じる", null).show();
        } else if (user.meetsRequiredItems(requiredIds)) {
            mediator.checkAudioPermission(mediator.teller);
        } else {
            // The request code depends on where the flow started: 5000 for mode 0 and 6000
            // otherwise.
            mediator.showInputRequiredDialog(mode == 0 ? 5000 : 6000, requiredNames.toString(), requiredIds);
        }
    }

    public final void handleResponse(JSONObject response) {
        // Modes other than 0 first check whether auto payment is available.
        if (mode != 0) {
            // Without auto payment, the progress dialog closes and the user is asked whether to
            // request a normal call. Yes goes through ConfirmDialogClickListener mode 0 to
            // startPhoneCall.
            if (!response.optBoolean("auto_payment")) {
                dialog.dismiss();
                mediator.teller.setConfirmAutoPaymentAvailable(false);
                AlertDialog.Builder b1 = new AlertDialog.Builder(mediator.activity);
                b1.setMessage("鑑定後オート決済がご利用できません。"
                        + "\n通常の電話鑑定を申請しますか？");
                b1.setPositiveButton("はい", new ConfirmDialogClickListener(this, 0));
                b1.setNegativeButton("いいえ", new ConfirmDialogClickListener(this, 1));
                AlertDialog d1 = b1.create();
                if (!mediator.activity.isFinishing()) {
                    d1.show();
                }
                return;
            } else {
                mediator.teller.setConfirmAutoPaymentAvailable(true);
                m3_2.s(mediator.activity, "start_phone", null);
            }
        }
        UserPrefs prefs = IxrerexApp.instance.appModule;
        if (prefs.isShowHistoryOverlay()) {
            // Task mode 20 or 21 records which phone flow started the overlay task.
            MultiTask task = new MultiTask(mode == 0 ? 20 : 21, this, prefs);
            new ApiTask(new MiscApiTask(8, 0), task, mediator.activity, false).execute(new Void[0]);
        }
        // A missing timeout_sec gives 0.
        int timeout = response.optInt("timeout_sec", 0);
        try {
            // Both fields are required. If either is missing, the catch only closes the dialog,
            // and the messenger, check and timer are never reached.
            long requestId = response.getLong("telephone_request_id");
            String twillioToken = response.getString("twilio_capability_token");
            mediator.messenger.onTelephoneStarted(requestId, twillioToken);
            w00 callDetailsTask = new w00(mediator, 10);
            FortuneTeller teller = mediator.teller;
            // The delayed check and the timer get the same progress dialog and teller.
            TellerActions.scheduleDelayedCheck(requestId, callDetailsTask, mediator, teller, dialog);
            String message = "鑑定師の応答待ちです"
                    + "\n\nアプリを閉じると着信されない"
                    + "\n場合がございますので"
                    + "\nそのままお待ちください";
            mediator.scheduleTimer(new DelayedPostTask(new Handler(), dialog, mediator.teller, timeout, message));
        } catch (JSONException e) {
            dialog.dismiss();
        }
    }
}
