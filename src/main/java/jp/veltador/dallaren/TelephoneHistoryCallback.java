/*
 * Completion callback for a telephone history fetch that passes the result to
 * VoiceCallActivity.applyCallResult only when its state fits the mode. Mode 1 waits for a cancel
 * or a start, and any other mode waits for the call to finish.
 */
package jp.veltador.dallaren;

import app.api.CompletionCallback;
import jp.veltador.dallaren.couchdb.model.TelephoneHistoryActivityModel;

public final class TelephoneHistoryCallback implements CompletionCallback {

  public final int mode;

  public final VoiceCallActivity activity;

  public TelephoneHistoryCallback(VoiceCallActivity activity, int i) {
    mode = i;
    this.activity = activity;
  }

  @Override
  public void onStart() {
  }

  public void filterAndOpen(TelephoneHistoryActivityModel activityDoc) {
    switch (mode) {
      case 1:
        // A cancel from either side, or a started call, is enough; a history in none of these
        // states is ignored.
        if (activityDoc.isCancelFromTeller() || activityDoc.isCancelFromUser() || activityDoc.isStarted()) {
          VoiceCallActivity.applyCallResult(activity, activityDoc);
        }
        break;
      default:
        // Only a finished history is applied, so results for calls still in progress are dropped.
        if (activityDoc.isFinished()) {
          VoiceCallActivity.applyCallResult(activity, activityDoc);
        }
        break;
    }
  }

  @Override
  public void onResult(Object result) {
    // Both branches cast the result to TelephoneHistoryActivityModel, so a result of another type
    // throws ClassCastException.
    switch (mode) {
      case 1:
        filterAndOpen((TelephoneHistoryActivityModel) result);
        break;
      default:
        filterAndOpen((TelephoneHistoryActivityModel) result);
        break;
    }
  }
}
