/*
 * Handles both list interactions and the search result for TellerSearchFragment. Tapping an item
 * opens FortuneTellerDetailActivity with the teller as JSON, plus extras for the search scope and
 * source. Tapping a menu toggles the teller's favourite. onStart and onResult each decrement the
 * fragment's requestCount, which SearchScrollListener checks before paging. onResult reads the
 * paging state and suggested tellers from the JSON, then either shows suggestions for an empty
 * result or appends the results to resultItems.
 */
package jp.veltador.dallaren.fragment;

import android.content.Intent;
import android.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.api.CompletionCallback;
import app.api.UnreadCounts;
import app.billing.MenuActionListener;
import jp.veltador.dallaren.FortuneTellerDetailActivity;
import jp.veltador.dallaren.SearchScope;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;
import jp.veltador.dallaren.couchdb.model.MenuInChatModel;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TellerSearchCallback
implements MenuActionListener, CompletionCallback {

    public final TellerSearchFragment fragment;
    public TellerSearchCallback(TellerSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuSelected(View v, MenuInChatModel menu) {
        // The menu argument is cast through Object to FortuneTellerShort, so it must be one at
        // runtime, or a ClassCastException is thrown.
        fragment.toggleFavorite(((FortuneTellerShort) (Object) menu).getId(), v);
    }

    @Override
    public void onItemAction(View view, Object item) {
        FortuneTellerShort teller = (FortuneTellerShort) item;
        Intent intent = new Intent(fragment.getActivity(), FortuneTellerDetailActivity.class);
        // The teller is passed as a JSON string serialized with the app's Gson factory.
        String tellerJson = UnreadCounts.createGson().getGson().toJson(teller);
        intent.putExtra("FortuneTellerShort", tellerJson);
        intent.putExtra("search_scope_type", SearchScope.telephone.getScopeTypeString());
        intent.putExtra("EXTRA_FROM_SEARCH_RESULT", true);
        intent.putExtra("extra_search_from", fragment.searchSource);
        fragment.startActivity(intent);
    }

    @Override
    public void onStart() {
        // onStart also lowers requestCount and hides the progress view.
        fragment.requestCount--;
        fragment.progressView.setVisibility(View.GONE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result) {
        Pair<List<FortuneTellerShort>,JSONObject> pair = (Pair<List<FortuneTellerShort>,JSONObject>)result;
        // The count drops before the activity check, so a result that arrives after detach still
        // releases the paging guard.
        fragment.requestCount--;
        if (fragment.getActivity() == null)
            return;

        List<FortuneTellerShort> results = pair.first;
        List<FortuneTellerShort> tempList = new ArrayList<>();
        JSONObject resultObj = pair.second;

        if (resultObj != null) {
            // "next_page" goes into hasNextPage and "current_page" into lastId. SearchScrollListener
            // loads more only while hasNextPage is true.
            fragment.hasNextPage = resultObj.optBoolean("next_page");
            // lastId holds the server's current page number as a long.
            fragment.lastId = resultObj.optLong("current_page");
            JSONArray items = resultObj.optJSONArray("suggest_tellers");
            // A missing suggest_tellers array gives no suggestions instead of failing.
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                FortuneTellerShort teller = (FortuneTellerShort) UnreadCounts.createGson().getGson()
                        .deserialize(FortuneTellerShort.class, item.toString());
                tempList.add(teller);
            }
        }

        List<FortuneTellerShort> currentResults = fragment.resultItems;
        // An empty list shows the suggestions, disables the ranking button and clears earlier
        // results. A null list falls into the else branch and adds nothing.
        if (results != null && results.size() == 0) {
            fragment.rankingButton.setVisibility(View.VISIBLE);
            fragment.rankingButton.setImageDrawable(fragment.getActivity().getResources().getDrawable(2131231736));
            fragment.rankingButton.setEnabled(false);
            fragment.suggestItems.addAll(tempList);
            fragment.showSuggests();
            currentResults.clear();
            fragment.resultAdapter.notifyDataSetChanged();
        }
        else {
            fragment.rankingButton.setVisibility(View.VISIBLE);
            fragment.rankingButton.setImageDrawable(fragment.getActivity().getResources().getDrawable(2131231737));
            fragment.rankingButton.setEnabled(true);
            // A single result also disables the ranking button and shows the same image as the
            // empty case. Two or more results leave it enabled.
            if(results != null && results.size() == 1) {
                fragment.rankingButton.setImageDrawable(fragment.getActivity().getResources().getDrawable(2131231736));
                fragment.rankingButton.setEnabled(false);
            }
            fragment.hideSuggests();
            // Results are appended, so earlier pages stay in the list.
            if (results != null)
                currentResults.addAll(results);
            fragment.resultAdapter.notifyDataSetChanged();
        }
        fragment.progressView.setVisibility(View.GONE);
    }
}
