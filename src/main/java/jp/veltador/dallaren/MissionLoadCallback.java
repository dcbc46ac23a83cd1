/*
 * Receives loaded mission data for the mission screen and rebuilds the list it shows. onResult
 * pushes the mission point into a profile update, turns each parser entry into a MissionModel,
 * replaces the activity's mission list in place, and binds or refreshes the RecyclerView. Both
 * callbacks clear the activity's loading flag and schedule a MissionRetryRunnable 500 ms later on
 * the main thread, with code 1 after a result and code 0 from onStart.
 */
package jp.veltador.dallaren;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import app.chat.ui.MissionAdapter;
import app.api.CompletionCallback;
import jp.veltador.dallaren.couchdb.model.DescriptionModel;
import jp.veltador.dallaren.couchdb.model.MissionModel;
import jp.veltador.dallaren.couchdb.model.MissionModelParser;
import jp.veltador.dallaren.couchdb.model.MyMission;
import app.billing.ProfileUpdate;

public final class MissionLoadCallback implements CompletionCallback {
    public final MissionActivity activity;

    public MissionLoadCallback(MissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj) {
        // obj must be a MyMission; any other type fails at this cast.
        MyMission myMission = (MyMission) obj;
        ProfileUpdate profileUpdate = new ProfileUpdate();
        profileUpdate.missionReward = myMission.getReproUserProfile().getMissionPoint();
        profileUpdate.toRequest().syncUserProfileToRepro();

        ArrayList<MissionModel> missionModels = new ArrayList<>();
        ArrayList<MissionModelParser> parserModels = myMission.getParserModel();
        for (MissionModelParser parser : parserModels) {
            // A non-empty description becomes a single DescriptionModel and an empty one yields a
            // model with no descriptions; fillFromParser copies the remaining fields, and the
            // output keeps the parser list order.
            if (!parser.getDescription().isEmpty()) {
                DescriptionModel descriptionModel = new DescriptionModel(parser.getDescription());
                MissionModel missionModel = new MissionModel(Arrays.asList(new DescriptionModel[]{descriptionModel}));
                missionModel.fillFromParser(parser);
                missionModels.add(missionModel);
            } else {
                MissionModel missionModel = new MissionModel(Arrays.asList(new DescriptionModel[0]));
                missionModel.fillFromParser(parser);
                missionModels.add(missionModel);
            }
        }

        // Cleared and refilled rather than replaced because the adapter holds this same list
        // object; assigning a new list would leave the adapter on stale data.
        activity.missions.clear();
        activity.missions.addAll(missionModels);
        // The adapter is built on the first result only, with change animations disabled on a
        // DefaultItemAnimator; later results just call notifyDataSetChanged.
        if (activity.missionAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            RecyclerView.ItemAnimator itemAnimator = activity.recyclerView.getItemAnimator();
            if (itemAnimator instanceof DefaultItemAnimator) {
                ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }

            // The adapter receives its own new MissionLoadCallback bound to the same activity.
            MissionAdapter missionAdapter = new MissionAdapter(activity, activity.missions, new MissionLoadCallback(activity));
            activity.missionAdapter = missionAdapter;
            activity.recyclerView.setLayoutManager(linearLayoutManager);
            activity.recyclerView.setAdapter(activity.missionAdapter);
        } else {
            activity.missionAdapter.notifyDataSetChanged();
        }

        activity.isLoading = false;

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new MissionRetryRunnable(this, 1), 500);
    }

    @Override
    public void onStart() {
        // isLoading is cleared here too, so it is false both when loading starts and when it ends.
        activity.isLoading = false;
        Handler disableMissionViewHandler = new Handler(Looper.getMainLooper());
        disableMissionViewHandler.postDelayed(new MissionRetryRunnable(this, 0), 500);
    }
}
