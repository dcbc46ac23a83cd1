/*
 * Click handler for the fortune-telling histories screen, where action chooses the behavior.
 * Action 0 clears the search box, if it has text, and refetches with a null query. Any other
 * action opens the chat sample activity and then starts a user info request. On the first such tap
 * it also flips a preference flag and logs an analytics event.
 */
package jp.veltador.dallaren.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.api.ApiTask;
import app.support.AppHelpers;
import com.android.billingclient.api.k_2;

import jp.veltador.dallaren.FortuneTellingHistoriesChatSampleActivity;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;

public final class ToolbarClickListener implements View.OnClickListener {

    public final FortuneTellingHistoriesFragment owner;
    public final int action;

    public ToolbarClickListener(FortuneTellingHistoriesFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                SearchView.SearchAutoComplete autoCompleteSearchView = (SearchView.SearchAutoComplete) this.owner.searchView.findViewById(R.id.search_src_text);
                // Nothing happens when the box is already empty, so no redundant fetch is made.
                if (!TextUtils.isEmpty(autoCompleteSearchView.getText())) {
                    autoCompleteSearchView.setText("");
                    autoCompleteSearchView.requestFocus();
                    this.owner.fetchByQuery(null);
                }
                return;
            default:
                int initialTab = FortuneTellingHistoriesFragment.INITIAL_TAB;
                // The preference defaults to true, so only the first tap logs the event. commit
                // writes the false value synchronously, so later taps skip this block.
                if (((SharedPreferences) IxrerexApp.instance.appModule.source).getBoolean("sample_chat_first_time", true)) {
                    ((SharedPreferences) IxrerexApp.instance.appModule.source).edit().putBoolean("sample_chat_first_time", false).commit();
                    AppHelpers.logAnalyticsEvent(this.owner.getActivity(), "approve_ft_chat_first_time");
                }

                // Started for result with request code 1, so the owner receives the outcome in
                // onActivityResult.
                this.owner.startActivityForResult(new Intent(this.owner.getActivity(), FortuneTellingHistoriesChatSampleActivity.class), 1);
                UserInfoCallback callback = new UserInfoCallback(this.owner);
                // The user info request is sent right after the activity launches, not after it
                // returns.
                new ApiTask(new k_2(true), callback, this.owner.getActivity(), false).execute(new Void[0]);
        }
    }
}
