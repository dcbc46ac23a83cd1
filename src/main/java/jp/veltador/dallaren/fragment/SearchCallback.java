/*
 * Receives the result of a history search for FortuneTellingHistoriesFragment, and each callback
 * clears focus from the search box and refreshes the empty state. onResult also returns the
 * fragment to normal mode with an empty query. While the fragment is attached, onResult saves the
 * histories and their meta JSON to the default preferences and shows them in the adapter.
 */
package jp.veltador.dallaren.fragment;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.widget.TextView;

import java.util.ArrayList;

import jp.veltador.dallaren.R;

import org.json.JSONObject;

import app.api.CompletionCallback;
import app.api.UnreadCounts;

public final class SearchCallback implements CompletionCallback {
    public final FortuneTellingHistoriesFragment fragment;

    public SearchCallback(FortuneTellingHistoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object object) {
        // The pair holds the history list first and its meta JSON second.
        Pair pair = (Pair)object;
        FortuneTellingHistoriesFragment fragment = this.fragment;
        fragment.searchView.clearFocus();
        fragment.mode = SearchMode.NORMAL;
        fragment.query = "";
        ArrayList histories = (ArrayList)pair.first;
        JSONObject meta = (JSONObject)pair.second;
        if (fragment.getActivity() != null) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The list is stored as JSON under fortune-telling-histories-array, next to the meta
            // under fortune-telling-histories-meta; commit() writes synchronously.
            editor.putString("fortune-telling-histories-array", UnreadCounts.createGson().create().toJson(histories));
            editor.putString("fortune-telling-histories-meta", meta.toString());
            editor.commit();
            fragment.adapter.setItems(histories);
            TextView emptyResultView = (TextView)fragment.getView().findViewById(R.id.emptyResultTv);
            if (emptyResultView != null) {
                // 8 is View.GONE, so the empty-result text is hidden once results arrive.
                emptyResultView.setVisibility(8);
            }
        }
        FortuneTellingHistoriesFragment.updateEmptyState(fragment);
    }

    @Override
    public final void onStart() {
        FortuneTellingHistoriesFragment fragment = this.fragment;
        fragment.searchView.clearFocus();
        FortuneTellingHistoriesFragment.updateEmptyState(fragment);
    }
}
