/*
 * Receives telephone history results and voice registration events for the telephone screen.
 * onResult casts each result to a TelephoneHistoryActivityModel, and handleHistory uses the type
 * to decide whether that history state calls for navigating on after the call. Registration
 * success and registration errors are received but start no navigation.
 */
package jp.veltador.dallaren;

import com.twilio.voice.RegistrationException;
import com.twilio.voice.RegistrationListener;

import java.util.Locale;

import app.api.CompletionCallback;
import jp.veltador.dallaren.couchdb.model.TelephoneHistoryActivityModel;

public final class TelephoneProcessCallback implements CompletionCallback, RegistrationListener {

    // 0: reacts to a finished call, otherwise to cancelled or started calls
    public final int type;
    public final TelephoneProcessActivity activity;

    public TelephoneProcessCallback(TelephoneProcessActivity telephoneProcessActivity, int i) {
        this.type = i;
        this.activity = telephoneProcessActivity;
    }

    public final void handleHistory(TelephoneHistoryActivityModel history) {
        switch (this.type) {
            case 0:
                // Type 0 moves on only once the history reports the call finished. Any other state
                // leaves the screen as it is.
                if (history.isFinished()) {
                    TelephoneProcessActivity.navigateAfterCall(this.activity, history);
                    return;
                }
                return;
            default:
                // Other types move on when the teller or the user cancelled, or when the call has
                // started.
                if (history.isCancelFromTeller() || history.isCancelFromUser() || history.isStarted()) {
                    TelephoneProcessActivity.navigateAfterCall(this.activity, history);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onError(RegistrationException registrationException, String accessToken, String fcmToken) {
        String.format(Locale.getDefault(), "Registration Error: %d, %s", Integer.valueOf(registrationException.getErrorCode()), registrationException.getMessage());
        int i = TelephoneProcessActivity.DEFAULT_FLAG;
    }

    @Override
    public final void onRegistered(String accessToken, String fcmToken) {
        int i = TelephoneProcessActivity.DEFAULT_FLAG;
    }

    @Override
    public final void onResult(Object o) {
        // Both branches do the same thing. A result of any other class throws ClassCastException,
        // and a null result fails when handleHistory reads it.
        switch (this.type) {
            case 0:
                TelephoneHistoryActivityModel model = (TelephoneHistoryActivityModel) o;
                handleHistory(model);
                return;
            default:
                TelephoneHistoryActivityModel model2 = (TelephoneHistoryActivityModel) o;
                handleHistory(model2);
                return;
        }
    }

    @Override
    public final void onStart() {
    }
}
