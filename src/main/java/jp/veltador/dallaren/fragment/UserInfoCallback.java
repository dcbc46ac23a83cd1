/*
 * Completion callback for FortuneTellingHistoriesFragment. onStart does nothing. onResult casts
 * the result to JSONObject, then starts a follow-up ApiTask for MiscApiTask(8, 0) under the
 * fragment's current activity, with no progress display. That task's result goes to a MultiTask
 * built from this callback and the app module.
 */
package jp.veltador.dallaren.fragment;

import jp.veltador.dallaren.IxrerexApp;

import org.json.JSONObject;

import app.api.ApiTask;
import app.api.CompletionCallback;
import app.api.MiscApiTask;
import app.lock.MultiTask;

public final class UserInfoCallback implements CompletionCallback {
    public final FortuneTellingHistoriesFragment fragment;

    public UserInfoCallback(FortuneTellingHistoriesFragment fortuneTellingHistoriesFragment) {
        this.fragment = fortuneTellingHistoriesFragment;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        MultiTask multiTask = new MultiTask(26, this, IxrerexApp.instance.appModule);
        new ApiTask(new MiscApiTask(8, 0), multiTask, this.fragment.getActivity(), false).execute(new Void[0]);
    }
}
