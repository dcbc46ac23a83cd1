/*
 * Keeps a FortuneTellersFragment's list of favourite tellers in sync with a server result and
 * opens a teller's detail screen when a list item is tapped. onResult reads the "favorite_tellers"
 * array from the JSONObject in the result Pair and turns each entry into a FortuneTellerShort with
 * Gson. It then replaces the fragment's favoriteChats contents and either refreshes the adapter
 * and starts one more ApiTask, or hides the favourites container. The fragment's favoriteLoading
 * flag is shared state, and both onStart and onResult set it to false.
 */
package jp.veltador.dallaren.fragment;

import android.content.Intent;
import android.util.Pair;
import android.view.View;

import app.api.ApiTask;
import app.api.CompletionCallback;
import app.api.UnreadCounts;

import com.google.protobuf.v1_2;

import app.billing.MenuActionListener;

import java.util.ArrayList;

import jp.veltador.dallaren.FortuneTellerDetailActivity;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;
import jp.veltador.dallaren.couchdb.model.MenuInChatModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.request.PurchaseRequest;

/**
 * One instance serves both as the API completion callback and as the item listener for the
 * favourites list, and it works directly on the public fields of the fragment it holds.
 */
public final class DetailHolder implements MenuActionListener, CompletionCallback {
    public final FortuneTellersFragment fragment;

    public DetailHolder(FortuneTellersFragment fortuneTellersFragment) {
        this.fragment = fortuneTellersFragment;
    }

    @Override // app.api.CompletionCallback
    public final void onResult(Object pairResult) {
        // The payload is expected in pair.second as a JSONObject; any other type fails the cast
        // with a ClassCastException.
        Pair pair = (Pair) pairResult;
        FortuneTellersFragment fortuneTellersFragment2 = this.fragment;
        fortuneTellersFragment2.favoriteLoading = false;
        // When the fragment is detached, the result is dropped, but favoriteLoading has already
        // been cleared.
        if (fortuneTellersFragment2.getActivity() != null) {
            ArrayList arrayList = new ArrayList();
            // A JSONException ends the loop early and is only printed, so entries parsed before
            // the bad one are still shown; for example, if the fourth of five entries is
            // malformed, three tellers are listed.
            try {
                JSONArray jSONArray = ((JSONObject) pair.second).getJSONArray("favorite_tellers");
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    arrayList.add((FortuneTellerShort) UnreadCounts.createGson().getGson().fromJson(FortuneTellerShort.class, jSONObject.toString()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ArrayList arrayList2 = fortuneTellersFragment2.favoriteChats;
            // Clearing before adding replaces the list instead of appending to it, so an empty or
            // failed result also removes the old entries.
            arrayList2.clear();
            if (arrayList.size() > 0) {
                arrayList2.addAll(arrayList);
                fortuneTellersFragment2.favoriteChatAdapter.notifyDataSetChanged();
                // The follow-up request is started only when at least one favourite was parsed.
                final v1_2 newUserTutorialRunnable = new v1_2(this, 9);
                new ApiTask(new PurchaseRequest(24), newUserTutorialRunnable, fortuneTellersFragment2.getActivity(), false).execute(new Void[0]);
                return;
            }
            // 8 is View.GONE, so an empty result hides the container completely.
            fortuneTellersFragment2.favoriteChatContainer.setVisibility(8);
        }
    }

    @Override // app.billing.MenuActionListener
    public final void onItemAction(View view, Object object) {
        FortuneTellerShort fortuneTellerShort = (FortuneTellerShort) object;
        FortuneTellersFragment fortuneTellersFragment2 = this.fragment;
        // The tapped teller is passed to the detail activity as a Gson JSON string, so the
        // receiving side must parse it with a compatible Gson setup.
        Intent intent3 = new Intent(fortuneTellersFragment2.getActivity(), FortuneTellerDetailActivity.class);
        intent3.putExtra("HomeType", HomeType.TellersForChat);
        intent3.putExtra("FortuneTellerShort", UnreadCounts.createGson().getGson().toJson(fortuneTellerShort));
        intent3.putExtra("EXTRA_LAUNCH_FROM_CHAT_RANKING_TYPE", "favorite_chat");
        fortuneTellersFragment2.startActivity(intent3);
    }

    @Override // app.billing.MenuActionListener
    public final void onMenuSelected(View view, MenuInChatModel menuInChatModel) {
        FortuneTellerShort fortuneTellerShort = (FortuneTellerShort) (Object) menuInChatModel;
    }

    @Override // app.api.CompletionCallback
    public final void onStart() {
        this.fragment.favoriteLoading = false;
    }
}
