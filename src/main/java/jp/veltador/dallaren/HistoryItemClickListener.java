/*
 * Tapping a history row serializes that row's item to JSON with the shared Gson and opens the
 * detail activity with it under the extra key "FortuneTellingHistoryShort", so the detail screen
 * must read and parse that same key.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.api.SerializerProvider;
import jp.veltador.dallaren.couchdb.model.FortuneTellingHistoryShort;

public final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    public final FortuneTellingHistoriesActivity activity;

    public HistoryItemClickListener(FortuneTellingHistoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FortuneTellingHistoriesActivity act = activity;
        FortuneTellingHistoryShort item = (FortuneTellingHistoryShort) act.adapter.getItem(position);
        // The item travels as a JSON string, not as an object.
        String json = SerializerProvider.createGson().getGson().toJson(item);
        Intent intent = new Intent(act, FortuneTellingHistoryDetailActivity.class);
        intent.putExtra("FortuneTellingHistoryShort", json);
        act.startActivity(intent);
    }
}
