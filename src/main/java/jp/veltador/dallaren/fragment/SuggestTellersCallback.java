/*
 * Takes the results of a mail search for SearchMailFragment and handles the actions on its teller
 * rows. onResult receives a Pair of a result list and a JSON page object. It updates the paging
 * state, parses the suggested tellers, and then either shows the suggestions or appends the
 * results. onStart only releases the pending-request count and hides the progress view.
 * onItemAction opens a teller's detail screen, and onMenuSelected toggles a favorite.
 */
package jp.veltador.dallaren.fragment;

import android.content.Intent;
import android.util.Pair;
import android.view.View;

import java.util.ArrayList;

import jp.veltador.dallaren.FortuneTellerDetailActivity;
import jp.veltador.dallaren.SearchScope;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;
import jp.veltador.dallaren.couchdb.model.MenuInChatModel;

import app.api.CompletionCallback;
import app.api.UnreadCounts;
import app.billing.MenuActionListener;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SuggestTellersCallback implements MenuActionListener, CompletionCallback {
    public final SearchMailFragment fragment;

    public SuggestTellersCallback(SearchMailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object obj) {
        Pair pair = (Pair) obj;
        // The count drops before the activity check, so a detached fragment still ends up with no
        // pending request. Otherwise LoadMoreScrollListener3 would never request another page.
        fragment.pendingRequests--;
        if (fragment.getActivity() == null) {
            return;
        }
        ArrayList result = (ArrayList) pair.first;
        ArrayList<FortuneTellerShort> suggests = new ArrayList<FortuneTellerShort>();
        SearchMailFragment fragment = this.fragment;
        JSONObject json = (JSONObject) pair.second;
        if (json != null) {
            // The next_page flag is stored in hasNextPage, and LoadMoreScrollListener3 pages further
            // only while it is true.
            fragment.hasNextPage = json.optBoolean("next_page");
            // optLong gives 0 when "current_page" is absent, just as optBoolean gives false for
            // "next_page".
            fragment.page = json.optLong("current_page");
            JSONArray arr = json.optJSONArray("suggest_tellers");
            // Putting the null check in the loop condition means a missing "suggest_tellers" array
            // adds no suggestions.
            for (int i = 0; arr != null && i < arr.length(); i++) {
                JSONObject o = arr.optJSONObject(i);
                FortuneTellerShort ft = (FortuneTellerShort) UnreadCounts.createGson().getParser().fromJson(FortuneTellerShort.class, o.toString());
                suggests.add(ft);
            }
        }
        SearchMailFragment fragment1 = this.fragment;
        ArrayList searchResults = fragment1.searchResults;
        // Only an empty, non-null list takes this branch. It shows the suggestions, disables the
        // ranking button and clears the earlier results. A null list goes to the other branch.
        if (result != null && result.size() == 0) {
            fragment1.rankingButton.setVisibility(View.VISIBLE);
            fragment1.rankingButton.setImageDrawable(fragment1.getActivity().getResources().getDrawable(2131231736));
            fragment1.rankingButton.setEnabled(false);
            fragment1.suggestItems.addAll(suggests);
            fragment1.showSuggests();
            searchResults.clear();
            fragment1.resultAdapter.notifyDataSetChanged();
        } else {
            fragment1.rankingButton.setVisibility(View.VISIBLE);
            fragment1.rankingButton.setImageDrawable(fragment1.getActivity().getResources().getDrawable(2131231737));
            fragment1.rankingButton.setEnabled(true);
            // A single result gets the same disabled drawable as an empty list. Two or more
            // results keep the button enabled.
            if (result != null && result.size() == 1) {
                fragment1.rankingButton.setImageDrawable(fragment1.getActivity().getResources().getDrawable(2131231736));
                fragment1.rankingButton.setEnabled(false);
            }
            fragment1.hideSuggests();
            if (result != null) {
                // Results are appended, not replaced, so successive pages add up in the same list.
                searchResults.addAll(result);
            }
            fragment1.resultAdapter.notifyDataSetChanged();
        }
        fragment1.progressView.setVisibility(View.GONE);
    }

    @Override
    public final void onStart() {
        this.fragment.pendingRequests--;
        this.fragment.progressView.setVisibility(View.GONE);
    }

    @Override
    public final void onItemAction(View view, Object obj) {
        FortuneTellerShort fortuneTellerShort = (FortuneTellerShort) obj;
        SearchMailFragment fragment = this.fragment;
        Intent intent = new Intent(fragment.getActivity(), FortuneTellerDetailActivity.class);
        // The detail screen gets the teller as Gson JSON, together with the mail search scope, a
        // from-search flag and the fragment's source.
        intent.putExtra("FortuneTellerShort", UnreadCounts.createGson().getParser().toJson(fortuneTellerShort));
        intent.putExtra("search_scope_type", SearchScope.mail.getScopeTypeString());
        intent.putExtra("EXTRA_FROM_SEARCH_RESULT", true);
        intent.putExtra("extra_search_from", fragment.source);
        fragment.startActivity(intent);
    }

    @Override
    public final void onMenuSelected(View view, MenuInChatModel obj) {
        // The menu item must be a FortuneTellerShort at runtime; any other type throws
        // ClassCastException here.
        FortuneTellerShort model = (FortuneTellerShort) (Object) obj;
        SearchMailFragment fragment = this.fragment;
        fragment.toggleFavorite(model.getId(), view);
    }
}
