/*
 * Shows a vertical list of recommended fortune tellers passed in through the launching intent, and
 * logs an analytics event when the screen opens. onCreate sets up the toolbar helper, then the
 * RecyclerView with its adapter and a scroll listener, and then fills the shared items list. The
 * adapter holds that same list, so new entries appear only after notifyDataSetChanged. The
 * activity passes itself to its scroll and click listeners, which can reach its public fields.
 */
package jp.veltador.dallaren;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.ActionBarHelper;
import app.chat.ui.ChatRecommendAdapter;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;
import app.net.stream.AbstractStream;

public class FortuneTellersChatRecommendActivity extends DallaRenBaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public ActionBarHelper actionBarHelper;
    public ChatRecommendAdapter adapter;
    public RecyclerView recyclerView;
    public View header;
    /**
     * The adapter holds this same instance, and it is filled only once, in onCreate.
     */
    public final ArrayList<FortuneTellerShort> items = new ArrayList<>();

    public float itemHeightPx = 0;
    public float scrollOffset = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fortune_tellers_chat_recommend);

        actionBarHelper = new ActionBarHelper(this);
        actionBarHelper.setToolbar((Toolbar) findViewById(R.id.toolbar));
        actionBarHelper.setMode(11);

        AbstractStream.trackEvent("鑑定後に表示されるオススメ占い師");

        header = findViewById(R.id.header);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView = (RecyclerView) findViewById(R.id.rvFortuneTellers);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChatRecommendAdapter(this, items);
        recyclerView.setAdapter(adapter);
        // Converts 166 dp to pixels: densityDpi / 160 gives the density scale, so at 480 dpi a row
        // is 3 × 166 = 498 px.
        itemHeightPx = getResources().getDisplayMetrics().densityDpi / 160f * 166f;
        recyclerView.addOnScrollListener(new RecommendScrollListener(this));

        adapter.clickListener = new MultiCallbackHandler(this, 5);

        ArrayList<FortuneTellerShort> fortuneTellers = (ArrayList<FortuneTellerShort>) getIntent().getSerializableExtra("extra_recommend_fortune_tellers");

        // Without the extra the list stays empty and the adapter is never notified.
        if (fortuneTellers != null) {
            // An empty FortuneTellerShort goes first, so the passed tellers start at position 1;
            // two passed tellers give a list of three items.
            items.add(new FortuneTellerShort());
            items.addAll(fortuneTellers);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
