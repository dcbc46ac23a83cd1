/*
 * Confirm button of the history delete dialog: it removes one history entry from the list and
 * sends the delete request for its id to the server.
 */
package jp.veltador.dallaren;

import android.content.DialogInterface;

import app.api.ApiTask;
import app.api.ChatCallback;
import jp.veltador.dallaren.couchdb.model.FortuneTellingHistoryShort;

public final class HistoryDeleteClickListener implements DialogInterface.OnClickListener {

  public final ChatCallback callback;

  public final HistoryDeleteLongClickListener owner;

  public final FortuneTellingHistoryShort history;

  public HistoryDeleteClickListener(HistoryDeleteLongClickListener owner, FortuneTellingHistoryShort history, MultiCallbackHandler callback) {
    this.owner = owner;
    this.history = history;
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The entry is removed from the adapter before the request starts, so it leaves the list right
    // away whatever the result of the request is.
    owner.historiesActivity.adapter.remove(history);
    long id = history.getId();
    new ApiTask(new com.google.android.gms.internal.ads.e_2(id, 22),
            callback,
            owner.historiesActivity,
            false).execute();
  }
}
