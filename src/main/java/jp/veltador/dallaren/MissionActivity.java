/*
 * Mission list screen. onCreate sets up the recycler view and the toolbar, and both onCreate and
 * onResume request missions through one guarded loader. isLoading is set before each request and
 * is not cleared anywhere in this class.
 */
package jp.veltador.dallaren;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.chat.ui.MissionAdapter;
import app.api.ApiTask;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import listener.MissionListener;
import app.util.RequestFactory;

/**
 * ミッション画面のActivity
 *
 */
public class MissionActivity extends SubHierarchyActivity implements MissionListener
{
    public RecyclerView recyclerView;
    public boolean isLoading = false;
    public final ArrayList missions = new ArrayList();
    public boolean hasLoaded = false;
    public MissionAdapter missionAdapter;

    public static final int DEFAULT_TAB = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mission);
        recyclerView = findViewById(R.id.recyclerView);

        // ツールバー
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setupToolbar(toolbar);
        }

        actionBarHelper.setMode(2);

        loadMissions();
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        loadMissions();
    }

    public final void loadMissions()
    {
        // onCreate and onResume both call this on first start, and this guard stops the second
        // call from sending another request.
        if(isLoading)
        {
            return;
        }

        isLoading = true;

        MissionLoadCallback callback = new MissionLoadCallback(this);
        // Marked as loaded as soon as the request goes out, before any result arrives.
        hasLoaded = true;
        ApiTask task =
            new ApiTask(new RequestFactory(28), callback, this, false);
        task.execute();
    }
}
