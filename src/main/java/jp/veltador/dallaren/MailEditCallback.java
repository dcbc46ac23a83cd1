package jp.veltador.dallaren;

import android.app.Activity;
import android.util.Pair;

import app.api.AsyncCallback;
import app.api.CompletionCallback;
import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;

/**
 * Results for the mail screen. Mode 0 takes the teller loaded by loadTeller (a Pair whose first
 * element is the FortuneTeller) and shows it as the addressee; mode 1 follows a sent mail: the
 * draft is cleared and the screen closes with RESULT_OK.
 */
public final class MailEditCallback implements CompletionCallback, AsyncCallback {
    public final int mode;
    public final MailEditActivity activity;

    public MailEditCallback(MailEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        // The request has ended, so loadTeller may send the next one.
        if (mode == 0) {
            activity.loading = false;
        }
    }

    @Override
    public final void onResult(Object result) {
        switch (mode) {
            case 0:
                activity.teller = (FortuneTeller) ((Pair) result).first;
                activity.tellerId = activity.teller.getId();
                activity.setToLabel(activity.teller.getName());
                break;
            default:
                activity.clearDraft();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
        }
    }

    @Override
    public final void onError(IxrerexException exception) {
    }

    @Override
    public final void onFatalError(IxrerexException exception) {
    }
}
