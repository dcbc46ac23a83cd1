/*
 * Click listener for HistoryFragment2, where the int chooses the action. Action 0 opens the mail
 * sample screen and logs an analytics event only on the first open. Any other value clears a
 * non-empty search box and runs the search again with null.
 */
package jp.veltador.dallaren.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.support.AppHelpers;
import jp.veltador.dallaren.FortuneTellingHistoriesMailSampleActivity;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;

public final class ToolbarClickListener2 implements View.OnClickListener {
    public final HistoryFragment2 fragment;
    public final int action;


    public ToolbarClickListener2(HistoryFragment2 fragment, int index) {
        this.action = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0 -> {

                // open sample
                SharedPreferences prefs = (SharedPreferences) IxrerexApp.instance.appModule.source;
                // The flag defaults to true, so the event fires on the first tap. commit() stores
                // false synchronously before the activity starts.
                if ((prefs).getBoolean("sample_mail_first_time", true)) {
                    prefs.edit().putBoolean("sample_mail_first_time", false).commit();
                    AppHelpers.logAnalyticsEvent(fragment.getActivity(), "approve_ft_mail_first_time");
                }
                Intent intent = new Intent(fragment.getActivity(), FortuneTellingHistoriesMailSampleActivity.class);
                fragment.startActivity(intent);
            }
            default -> {

                // The SearchView's inner text field is found by its appcompat id so it can be
                // cleared directly.
                SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) (fragment.searchView).findViewById(R.id.search_src_text);

                // If the box is already empty, nothing happens and no search is sent.
                if (!TextUtils.isEmpty(searchAutoComplete.getText())) {
                    searchAutoComplete.setText("");
                    searchAutoComplete.requestFocus();

                    fragment.search(null);
                }
            }
        }
    }
}
