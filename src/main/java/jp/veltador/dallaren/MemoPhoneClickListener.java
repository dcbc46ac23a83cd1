/*
 * Click handler for the phone history memo screen, with three modes on one MemoPhoneActivity. Mode
 * 0 logs an analytics event with the teller's name and opens the teller's detail screen,
 * forwarding any FortuneTellerShort, UralaRecommendId and UralaRecommendFromPage extras. Mode 1
 * sends the memo text for the current telephone history. Any other mode toggles the bookmark,
 * changing the icon before the request and routing the reply to MemoPhoneActivityCallback. Modes
 * other than 0 do nothing until telephoneHistory is set.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public final class MemoPhoneClickListener implements android.view.View.OnClickListener {

    public final int mode;
    public final MemoPhoneActivity activity;

    public MemoPhoneClickListener(MemoPhoneActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MemoPhoneActivity activity;
        if (mode == 0) {
            activity = this.activity;
            int TELEPHONE_HISTORY_CLICKED = MemoPhoneActivity.NO_VALUE;
            activity.getClass();
            Bundle bundle = new Bundle();
            bundle.putString("name", activity.teller.getName());
            app.support.AppHelpers.logAnalyticsEventWithParams(activity,"tel_history_profile_btn", bundle);
            Intent intent2 = new Intent(activity, FortuneTellerDetailActivity.class);
            // Each extra is copied only when present. A recommend id of 0 counts as absent, and a
            // null or empty page string is dropped.
            if (activity.getIntent().getStringExtra("FortuneTellerShort") != null) {
                String stringExtra = activity.getIntent().getStringExtra("FortuneTellerShort");
                intent2.putExtra("FortuneTellerShort", stringExtra);
            }
            long uralaRecommendId = activity.getIntent().getLongExtra("UralaRecommendId", 0);
            if (uralaRecommendId != 0) {
                intent2.putExtra("UralaRecommendId", uralaRecommendId);
            }
            String fromPage = activity.getIntent().getStringExtra("UralaRecommendFromPage");
            if (fromPage != null && !fromPage.isEmpty()) {
                intent2.putExtra("UralaRecommendFromPage", fromPage);
            }
            intent2.addFlags(67108864);
            activity.startActivity(intent2);
        } else if (mode == 1) {
            activity = this.activity;
            if (activity.telephoneHistory != null) {
                // The memo text is read at click time, so whatever the field holds then is what
                // gets sent.
                app.api.CompletionCallback callback = new jp.veltador.dallaren.MemoPhoneActivityCallback(activity, 0);
                new app.api.ApiTask(
                        new app.ixrerex.IxrerexRequest(activity.telephoneHistory.getId(), activity.memoEditText.getText().toString(), 6),
                        callback, activity, true
                ).execute();
            }
        } else {
            activity = this.activity;
            if (activity.telephoneHistory != null) {
                // The icon and flag change at once, before the server answers. Callback mode 1
                // follows setting the bookmark and mode 2 follows resetting it.
                if (!activity.bookmarked) {
                    activity.bookmarkButton.setImageResource(R.drawable.ic_person_pin_hw_dallaren_202304);
                    activity.bookmarked = true;
                    app.api.CompletionCallback callback2 = new jp.veltador.dallaren.MemoPhoneActivityCallback(activity, 1);
                    new app.api.ApiTask(
                            new app.api.ApiRequest(activity.telephoneHistory.getId(), 2),
                            callback2, activity, false
                    ).execute();
                } else {
                    activity.resetBookmark();
                    app.api.CompletionCallback callback3 = new jp.veltador.dallaren.MemoPhoneActivityCallback(activity, 2);
                    new app.api.ApiTask(
                            new app.api.ApiRequest(activity.telephoneHistory.getId(), 2),
                            callback3, activity, false
                    ).execute();
                }
            }
        }
    }
}
