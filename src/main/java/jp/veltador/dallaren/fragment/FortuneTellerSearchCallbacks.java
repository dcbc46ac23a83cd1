/*
 * Handles callbacks for FortuneTellerSearchFragment: a tapped result opens that teller's detail
 * screen, a menu action toggles a favorite, and the end of a search request updates the fragment's
 * shared state. onResult and onStart each decrement requestCount. onResult first applies paging
 * values from the JSON part. It then either appends the results and hides suggestions, or, for an
 * empty result, clears the list and shows suggested tellers instead. The ranking button is
 * disabled when zero or exactly one result comes back.
 */
package jp.veltador.dallaren.fragment;

import android.content.Intent;
import android.util.Pair;
import android.view.View;

import java.util.ArrayList;

import app.api.CompletionCallback;
import app.api.UnreadCounts;
import app.billing.MenuActionListener;
import jp.veltador.dallaren.FortuneTellerDetailActivity;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.SearchScope;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;
import jp.veltador.dallaren.couchdb.model.MenuInChatModel;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FortuneTellerSearchCallbacks implements MenuActionListener, CompletionCallback {

    public final FortuneTellerSearchFragment fragment;

    public FortuneTellerSearchCallbacks(FortuneTellerSearchFragment fortuneTellerSearchFragment) {
        this.fragment = fortuneTellerSearchFragment;
    }

    @Override
    public final void onItemAction(View view, Object obj) {
        FortuneTellerSearchFragment fortuneTellerSearchFragment = this.fragment;
        // The detail screen receives the tapped teller serialized to a string, flags marking a
        // launch from chat search results, and the fragment's source value.
        Intent intent = new Intent(fortuneTellerSearchFragment.getActivity(), FortuneTellerDetailActivity.class);
        intent.putExtra("FortuneTellerShort", UnreadCounts.createGson().a().h((FortuneTellerShort) obj));
        intent.putExtra("search_scope_type", SearchScope.chat.getScopeTypeString());
        intent.putExtra("EXTRA_LAUNCH_FROM_CHAT_SEARCH", true);
        intent.putExtra("EXTRA_FROM_SEARCH_RESULT", true);
        intent.putExtra("extra_search_from", fortuneTellerSearchFragment.source);
        fortuneTellerSearchFragment.startActivity(intent);
    }

    @Override
    public final void onMenuSelected(View view, MenuInChatModel menuInChatModel) {
        FortuneTellerSearchFragment fortuneTellerSearchFragment = this.fragment;
        // The listener receives a MenuInChatModel, which is cast to FortuneTellerShort to read the
        // teller id. The view is passed on unchanged.
        fortuneTellerSearchFragment.toggleFavorite(((FortuneTellerShort) (Object) menuInChatModel).getId(), view);
    }

    @Override
    public final void onResult(Object obj) {
        Pair pair = (Pair) obj;
        FortuneTellerSearchFragment fortuneTellerSearchFragment = this.fragment;
        // The pending count drops before the activity check, so a response that arrives after
        // detaching still balances it. onStart does the same on a failure.
        fortuneTellerSearchFragment.requestCount--;
        if (fortuneTellerSearchFragment.getActivity() != null) {
            ArrayList<FortuneTellerShort> results = (ArrayList) pair.first;
            ArrayList suggestionList = new ArrayList();
            JSONObject json = (JSONObject) pair.second;
            // Without the JSON part, hasNextPage and offset keep their previous values and no
            // suggestions are collected.
            if (json != null) {
                fortuneTellerSearchFragment.hasNextPage = json.optBoolean("next_page");
                fortuneTellerSearchFragment.offset = json.optLong("current_page");
                JSONArray suggestArray = json.optJSONArray("suggest_tellers");
                // The loop condition also covers a missing suggest_tellers array, which leaves the
                // suggestion list empty.
                for (int i = 0; suggestArray != null && i < suggestArray.length(); i++) {
                    suggestionList.add((FortuneTellerShort) UnreadCounts.createGson().a().b(FortuneTellerShort.class, suggestArray.optJSONObject(i).toString()));
                }
            }
            ArrayList items = fortuneTellerSearchFragment.items;
            // A null results list takes this branch, so the button is enabled and nothing is
            // added. For example, 3 results leave the button on, 1 result turns it off, and 0
            // results go to the else branch.
            if (results == null || results.size() != 0) {
                fortuneTellerSearchFragment.rankingButton.setVisibility(0);
                fortuneTellerSearchFragment.rankingButton.setImageDrawable(fortuneTellerSearchFragment.getActivity().getResources().getDrawable(R.drawable.btn_rank_on_01));
                fortuneTellerSearchFragment.rankingButton.setEnabled(true);
                if (results != null && results.size() == 1) {
                    fortuneTellerSearchFragment.rankingButton.setImageDrawable(fortuneTellerSearchFragment.getActivity().getResources().getDrawable(R.drawable.btn_rank_on_01_off));
                    fortuneTellerSearchFragment.rankingButton.setEnabled(false);
                }
                fortuneTellerSearchFragment.hideSuggestions();
                if (results != null) {
                    // Results are appended rather than replacing what is there, so successive
                    // pages build up. Existing items are cleared only in the empty-result branch.
                    items.addAll(results);
                }
                fortuneTellerSearchFragment.resultAdapter.notifyDataSetChanged();
            } else {
                fortuneTellerSearchFragment.rankingButton.setVisibility(0);
                fortuneTellerSearchFragment.rankingButton.setImageDrawable(fortuneTellerSearchFragment.getActivity().getResources().getDrawable(R.drawable.btn_rank_on_01_off));
                fortuneTellerSearchFragment.rankingButton.setEnabled(false);
                // Suggestions are added to whatever the suggestion list already holds.
                fortuneTellerSearchFragment.suggestions.addAll(suggestionList);
                fortuneTellerSearchFragment.showSuggestions();
                items.clear();
                fortuneTellerSearchFragment.resultAdapter.notifyDataSetChanged();
            }
            // On success the progress view is hidden only while attached. onStart, which runs on a failure, hides it always.
            fortuneTellerSearchFragment.progressView.setVisibility(8);
        }
    }

    @Override
    public final void onStart() {
        FortuneTellerSearchFragment fortuneTellerSearchFragment = this.fragment;
        fortuneTellerSearchFragment.requestCount--;
        fortuneTellerSearchFragment.progressView.setVisibility(8);
    }
}
