/*
 * Long-pressing a history row looks up that row's item in the activity's adapter and opens a
 * confirmation dialog. Only the OK button acts: it hands the item and a MultiCallbackHandler to
 * HistoryDeleteClickListener, while Cancel just closes the dialog.
 */
package jp.veltador.dallaren;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import jp.veltador.dallaren.couchdb.model.FortuneTellingHistoryShort;

public final class HistoryDeleteLongClickListener implements AdapterView.OnItemLongClickListener {
    public final FortuneTellingHistoriesActivity historiesActivity;

    public HistoryDeleteLongClickListener(FortuneTellingHistoriesActivity activity) {
        historiesActivity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        FortuneTellingHistoriesActivity activity = historiesActivity;
        final FortuneTellingHistoryShort model = (FortuneTellingHistoryShort)
                activity.adapter.getItem(position);
        // The callback is built here but only reaches the OK button's listener, so nothing runs
        // unless OK is pressed.
        MultiCallbackHandler callback = new MultiCallbackHandler(this, 6);
        new AlertDialog.Builder(activity).setTitle("履歴の削除")
        .setMessage("履歴を削除します。続行しますか？")
        .setPositiveButton("OK", new HistoryDeleteClickListener(this, model, callback))
        .setNegativeButton("キャンセル", null)
        .show();
        // Returning true marks the long press as consumed, so no ordinary item click follows it.
        return true;
    }
}
