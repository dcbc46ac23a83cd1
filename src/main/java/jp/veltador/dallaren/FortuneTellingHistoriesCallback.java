package jp.veltador.dallaren;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Pair;

import java.util.ArrayList;

import org.json.JSONObject;

import app.api.CompletionCallback;
import app.api.UnreadCounts;

/**
 * Takes the chat histories fetched for FortuneTellingHistoriesActivity: the list and its meta are
 * cached in the default preferences, which the screen reads on its next start, and shown at once.
 * The result is a Pair of the history list and the meta JSONObject.
 */
public final class FortuneTellingHistoriesCallback implements CompletionCallback {
    public final int mode;
    public final FortuneTellingHistoriesActivity activity;

    public FortuneTellingHistoriesCallback(FortuneTellingHistoriesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
        Pair pair = (Pair) result;
        ArrayList histories = (ArrayList) pair.first;
        JSONObject meta = (JSONObject) pair.second;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
        editor.putString("fortune-telling-histories-array", UnreadCounts.createGson().create().toJson(histories));
        editor.putString("fortune-telling-histories-meta", meta.toString());
        editor.commit();
        activity.adapter.setItems(histories);
        activity.updateUserLevel(histories.size());
    }
}
