/*
 * Serves FortuneTellersFragment both as the loader callback for its teller list and as the
 * listener for actions on list items. onStart shows the loading view and onResult replaces the
 * list with the fetched tellers. Both schedule the owner's refreshRunnable one second later, but
 * onResult does so only while the fragment has an activity. A tap on an item opens the teller
 * detail screen with the teller passed as JSON, and a menu action toggles that teller as a
 * favourite.
 */
package jp.veltador.dallaren.fragment;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import app.api.CompletionCallback;
import app.api.UnreadCounts;
import app.billing.MenuActionListener;
import app.net.stream.AbstractStream;
import app.support.AppHelpers;

import jp.veltador.dallaren.FortuneTellerDetailActivity;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;
import jp.veltador.dallaren.couchdb.model.MenuInChatModel;

public final class FortuneTellerListCallback implements MenuActionListener, CompletionCallback {
    public final FortuneTellersFragment owner;

    public FortuneTellerListCallback(FortuneTellersFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object value) {
        ArrayList<FortuneTellerShort> tellers = (ArrayList) value;
        // The loading flag and the loading view (8 is View.GONE) are reset before the activity
        // check, so they are cleared even when the fragment has been detached.
        this.owner.loading = false;
        this.owner.favoritesVisible = true;
        this.owner.loadingView.setVisibility(8);
        // With no activity the fetched tellers are dropped and no refresh is scheduled.
        if (this.owner.getActivity() != null) {
            // Clearing first makes each result replace the list rather than extend it. After the
            // tellers are added, pageOffset is set to 1 and pendingFirstLoad is cleared.
            this.owner.tellers.clear();
            this.owner.tellerAdapter.notifyDataSetChanged();
            // The new badge is hidden only in the Campaign ranking and shown in every other one.
            if (this.owner.rankingType == RankingType.Campaign) {
                this.owner.tellerAdapter.showNewBadge = false;
            } else {
                this.owner.tellerAdapter.showNewBadge = true;
            }
            FortuneTellersFragment.addTellers(this.owner, tellers);
            this.owner.favoriteChatLayout.setVisibility(0);
            this.owner.pendingFirstLoad = false;
            this.owner.pageOffset = 1;
            this.owner.handler.postDelayed(this.owner.refreshRunnable, 1000);
        }
    }

    @Override
    public void onStart() {
        // onStart also clears the loading flag, and it posts the loading view to be shown rather
        // than changing its visibility directly.
        this.owner.loading = false;
        this.owner.postShowView(this.owner.loadingView);
        this.owner.handler.postDelayed(this.owner.refreshRunnable, 1000);
    }

    @Override
    public void onItemAction(View anchor, Object value) {
        FortuneTellerShort teller = (FortuneTellerShort) value;
        Intent intent = new Intent(this.owner.getActivity(), FortuneTellerDetailActivity.class);
        intent.putExtra("HomeType", HomeType.TellersForChat);
        // The teller is passed as Gson JSON text under the key FortuneTellerShort, together with
        // the home type and the ranking tracking value.
        intent.putExtra("FortuneTellerShort", UnreadCounts.createGson().create().toJson(teller));
        intent.putExtra("EXTRA_LAUNCH_FROM_CHAT_RANKING_TYPE", this.owner.rankingType.getRankingTypeFirebaseTracking());
        this.owner.startActivity(intent);
        AppHelpers.logAnalyticsEvent(this.owner.getActivity(), "chat_teller_detail_tap");
        AbstractStream.trackAnalyticsEvent("\u5360\u3044\u5e2b\u8a73\u7d30(\u3010\u753b\u9762\u3011\u30db\u30fc\u30e0_\u30c1\u30e3\u30c3\u30c8)");
        // Sample tellers log one extra analytics event on top of the two logged for every tap.
        if (this.owner.isSample) {
            AppHelpers.logAnalyticsEvent(this.owner.getActivity(), "approve_ft_chat_from_sample");
        }
    }

    @Override
    public void onMenuSelected(View anchor, MenuInChatModel value) {
        // The menu value is cast to FortuneTellerShort through Object; a value of any other type
        // throws ClassCastException.
        FortuneTellerShort teller = (FortuneTellerShort) (Object) value;
        this.owner.toggleFavorite(teller.getId(), anchor);
    }
}
