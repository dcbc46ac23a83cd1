/*
 * Handles clicks on the chat sample screen. Mode 0 dismisses the overlay; any other mode logs a
 * tap_chat_sample event and opens the chat history list.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.view.View;

import app.support.AppHelpers;

public final class ChatSampleClickListener implements View.OnClickListener {
    public final int mode;
    public final FortuneTellingHistoriesChatSampleActivity activity;

    public ChatSampleClickListener(FortuneTellingHistoriesChatSampleActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                activity.hideOverlay();
                break;
            default:
                // The event is logged before the new activity is started, so it is recorded even
                // if the launch itself fails.
                AppHelpers.logAnalyticsEvent(activity, "tap_chat_sample");
                activity.startActivity(new Intent(activity, FortuneTellingHistoriesListChatActivity.class));
                break;
        }
    }
}
