/*
 * Listener reporting a telephone start (account, session ID), cancellation, or a loaded history.
 */
package app.api;

import jp.veltador.dallaren.couchdb.model.TelephoneHistoryShort;

public interface TelephoneCallback {
    void onTelephoneStarted(long accountId, String sessionId);

    void onCancel();

    void onHistoryLoaded(TelephoneHistoryShort history);
}
