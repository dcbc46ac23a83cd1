/*
 * Handles a long press on a fortune-telling history row by showing a confirmation dialog. OK hands
 * the SearchCallback, the history entry and a v1_2 follow-up built from the callback to
 * DialogRemoveClickListener; the cancel button has no listener, so it only dismisses the dialog.
 */
package app.chat.ui;

import android.app.AlertDialog;
import android.view.View;

import com.google.protobuf.v1_2;

import jp.veltador.dallaren.couchdb.model.FortuneTellingHistoryShort;
import jp.veltador.dallaren.fragment.DialogRemoveClickListener;
import jp.veltador.dallaren.fragment.SearchCallback;

public final class HistoryLongClickListener2 implements View.OnLongClickListener {

    public final HistoryAdapter2 adapter;
    public final FortuneTellingHistoryShort history;

    public HistoryLongClickListener2(HistoryAdapter2 adapter, FortuneTellingHistoryShort history) {
        this.adapter = adapter;
        this.history = history;
    }

    @Override
    public final boolean onLongClick(View v) {
        // A null listener skips the dialog.
        SearchCallback callback = (SearchCallback) adapter.callbackListener;
        // callbackListener must hold a SearchCallback, or the cast above throws
        // ClassCastException; its fragment's activity hosts the dialog.
        if (callback != null) {
            v1_2 afterRemove = new v1_2(callback, 14);
            // Ask for confirmation before removing the history entry
            new AlertDialog.Builder(callback.fragment.getActivity()).setTitle("\u5c65\u6b74\u306e\u524a\u9664")
                    .setMessage("\u5c65\u6b74\u3092\u524a\u9664\u3057\u307e\u3059\u3002\u7d9a\u884c\u3057\u307e\u3059\u304b\uff1f")
                    .setPositiveButton("OK", new DialogRemoveClickListener(callback, history, afterRemove, 1))
                    .setNegativeButton("\u30ad\u30e3\u30f3\u30bb\u30eb", null).show();
        }
        // Returns true even when no dialog opens, so the long press is always consumed and no
        // ordinary click follows it.
        return true;
    }
}
