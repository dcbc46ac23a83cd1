/*
 * Lists the user's past fortune telling sessions from a JSON array cached in the default shared
 * preferences. It then asks the server for changes since the cached last-modified time. onCreate
 * builds the list, wires the long-click and click listeners, and records the history count as the
 * user's level. fetchHistoriesMeta reads the cached meta object and starts an AsyncLoader whose
 * callback receives this activity.
 */
package jp.veltador.dallaren;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.ListView;

import com.google.android.gms.internal.ads.e_2;
import com.tapjoy.Tapjoy;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.chat.ui.HistoryAdapter2;
import app.api.AsyncLoader;
import app.api.SerializerProvider;
import jp.veltador.dallaren.couchdb.model.FortuneTellingHistoryShort;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FortuneTellingHistoriesActivity extends SubHierarchyActivity {

    public static final int DEFAULT_RESULT = 0;

    public ListView listView;

    public HistoryAdapter2 adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // DEFAULT_RESULT is 0, the same value as RESULT_CANCELED, so the caller sees a cancel
        // unless a later step sets another result.
        setResult(DEFAULT_RESULT);
        setContentView(R.layout.activity_fortune_telling_history);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("鑑定履歴");

        listView = (ListView) findViewById(R.id.lvFortuneTellingHistories);

        listView.setOnItemLongClickListener(new HistoryDeleteLongClickListener(this));
        listView.setOnItemClickListener(new HistoryItemClickListener(this));

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The TypeToken subclass keeps the generic element type, so Gson builds
        // FortuneTellingHistoryShort objects rather than untyped maps.
        Type type = new FortuneTellingHistoriesTypeToken().getType();
        ArrayList<FortuneTellingHistoryShort> items = (ArrayList<FortuneTellingHistoryShort>) SerializerProvider.createGson().getGson()
                .fromJson(preferences.getString("fortune-telling-histories-array", "[]"), type);
        adapter = new HistoryAdapter2(this, R.layout.fortune_telling_history_item, items, 0);
        listView.setAdapter(adapter);

        // Uses the cached count, before any server data has arrived.
        updateUserLevel(items.size());

        fetchHistoriesMeta();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_point) {
            startPurchase();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final String getScreenName() {
        return "ChatLog";
    }

    public final void fetchHistoriesMeta() {
        JSONObject meta = new JSONObject();
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // If the stored string is malformed, meta stays the empty object, so last_modified
            // falls back to 0.
            meta = new JSONObject(preferences.getString("fortune-telling-histories-meta", "{}"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FortuneTellingHistoriesCallback callback = new FortuneTellingHistoriesCallback(this, 0);
        // 0 is also the value when the key is absent, which asks for changes since the beginning.
        long lastModified = meta.optLong("last_modified", 0);

        new AsyncLoader(new e_2(lastModified, 28), callback, this, false).execute();
    }

    /**
     * Only ever raises the stored count. With 3 stored, a count of 5 stores 5 and sets the Tapjoy
     * user level to 5; a count of 2 changes nothing.
     */
    public final void updateUserLevel(int count) {
        if (count > IxrerexApp.instance.appModule.getAnalysisHistoryCount()) {
            IxrerexApp.instance.appModule.setAnalysisHistoryCount(count);
            Tapjoy.setUserLevel(IxrerexApp.instance.appModule.getAnalysisHistoryCount());
        }
    }
}
