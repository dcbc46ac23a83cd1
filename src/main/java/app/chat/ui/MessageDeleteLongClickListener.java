/*
 * On a long press, asks for confirmation before deleting the message at a fixed position. It
 * reaches NewsFromTellerFragment2 through the owning HistoryAdapter's items and reads the
 * DirectMessageThread from that fragment's news adapter. It then shows a dialog whose OK button
 * runs a DialogRemoveClickListener, built from the message and a StatusLine for the same position.
 * Cancel only closes the dialog.
 */
package app.chat.ui;

import android.app.AlertDialog;
import android.view.View;

import com.google.protobuf.v1_2;

import app.core.StatusLine;
import jp.veltador.dallaren.couchdb.model.DirectMessageThread;
import jp.veltador.dallaren.fragment.DialogRemoveClickListener;
import jp.veltador.dallaren.fragment.NewsFromTellerFragment2;

public final class MessageDeleteLongClickListener implements View.OnLongClickListener {

    public final int position;
    public final HistoryAdapter owner;

    public MessageDeleteLongClickListener(HistoryAdapter owner, int position) {
        this.owner = owner;
        // The position is fixed when the listener is created.
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {

        // Returns false when items is null, so the long press is not consumed.
        if( null == owner.items) {
            return  false;
        }

        v1_2 runnable = (v1_2) owner.items;
        NewsFromTellerFragment2 newsFromTeller = (NewsFromTellerFragment2) runnable.c;
        DirectMessageThread message = (DirectMessageThread) newsFromTeller.newsAdapter.getItem(position);
        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(newsFromTeller.getActivity());

        alertDialogBuilder.setTitle("").setMessage("このメッセージを削除しますか？");
        alertDialogBuilder
                .setPositiveButton("OK", new DialogRemoveClickListener(runnable,
                        message, new StatusLine(position, runnable, message, 5), 2))
                .setNegativeButton("キャンセル", null).show();

        // Returning true marks the long press as handled.
        return true;
    }
}
