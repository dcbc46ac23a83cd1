/*
 * Handles a tap on a recommended teller's chat button. It stops voice playback on a teller detail
 * screen, sends the daily request, and logs the tap with its via source to both analytics calls.
 * It then asks the mediator to start a chat for the logged-in user. The teller and duration are
 * the ones captured at construction, not the mediator's current teller.
 */
package app.api;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.net.stream.AbstractStream;
import app.support.AppHelpers;

import jp.veltador.dallaren.FortuneTellerDetailActivity;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.couchdb.model.User;

public final class ChatButtonClickListener implements View.OnClickListener {
    public final TellerActions mediator;
    public final String via;
    public final FortuneTeller teller;
    public final long duration;

    public ChatButtonClickListener(TellerActions mediator, String via, FortuneTeller teller, long duration) {
        this.mediator = mediator;
        this.via = via;
        this.teller = teller;
        this.duration = duration;
    }

    @Override
    public final void onClick(View v) {
        TellerActions m = mediator;
        Activity activity = m.activity;
        if (activity instanceof FortuneTellerDetailActivity) {
            ((FortuneTellerDetailActivity) activity).stopVoicePlayback();
        }
        TellerActions.sendTodayRequest();
        Bundle params = new Bundle();
        params.putString("via", via);
        AppHelpers.logAnalyticsEventWithParams(m.activity, "tap_ft_chat_on_urala_recommend", params);
        AbstractStream.trackAnalyticsEvent("チャット相談する(【画面】占い師詳細_ウラーラレコメンド)");
        User user = IxrerexApp.getLoggedInUser();
        FortuneTeller teller = this.teller;
        // Passing true here differs from the request path in FortuneTellerClickListener, which
        // passes false.
        m.startChat(user, teller, true, duration);
    }
}
