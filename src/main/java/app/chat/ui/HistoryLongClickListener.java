/*
 * Handles a long press on a history row by reading the callback listener from a HistoryAdapter2.
 * For type 0 only, it shows a confirmation AlertDialog for a mail history, whose OK button gets a
 * DialogRemoveClickListener. The long press is always reported as handled.
 */
package app.chat.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.google.android.gms.internal.ads.w00;
import com.google.protobuf.v1_2;

import jp.veltador.dallaren.couchdb.model.HistoryBaseShort;
import jp.veltador.dallaren.couchdb.model.MailHistoryShort;
import jp.veltador.dallaren.fragment.DialogRemoveClickListener;
import jp.veltador.dallaren.fragment.HistoryFragment2;

import app.lock.CrossProcessLock;

public final class HistoryLongClickListener implements View.OnLongClickListener {

    public final HistoryBaseShort history;
    public final int type;
    public final ArrayAdapter adapter;

    public HistoryLongClickListener(ArrayAdapter adapter, HistoryBaseShort history, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.history = history;
    }

    public boolean onLongClick(View view) {

        switch (type) {

            case 0:
                // adapter must be a HistoryAdapter2 here. A null callback means no dialog, and the
                // press is still consumed.
                w00 callback = (w00) ((HistoryAdapter2) adapter).callbackListener;
                if (callback != null) {
                    MailHistoryShort mailHistory = (MailHistoryShort) history;

                    // Only mails whose step is 30 or more get the dialog: step 29 does nothing,
                    // step 30 shows it. Type 0 also requires history to be a MailHistoryShort.
                    if (mailHistory.getStep() >= 30) {
                        callback.getClass();
                        HistoryFragment2 fragment = (HistoryFragment2) callback.c;
                        CrossProcessLock unfrozen = new CrossProcessLock(callback, mailHistory, 23);
                        new AlertDialog.Builder(fragment.getActivity())
                                .setTitle("履歴の削除").setMessage("履歴を削除します。続行しますか？")
                                .setPositiveButton("OK", new DialogRemoveClickListener(callback, mailHistory, unfrozen, 0))
                                .setNegativeButton("キャンセル", null)
                                .show();
                    }
                }
                break;
            default:
                v1_2 uTRunnable = (v1_2) ((HistoryAdapter2) adapter).callbackListener;
                if (uTRunnable != null) {
                    uTRunnable.getClass();
                }
                break;
        }

        // Returning true consumes the long press, so the view does not go on to treat it as a
        // click.
        return true;
    }
}
