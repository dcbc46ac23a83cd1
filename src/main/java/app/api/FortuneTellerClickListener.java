/*
 * Handles taps on a teller's chat buttons. Mode 0 is the request path: it stops playback, sends
 * the daily request, logs the tap, and collects the ids and bulleted names of the mediator
 * teller's karte items. If the user has enough points, it then starts a chat, reloads the teller,
 * or asks for the missing karte items. Any other mode stops playback, logs, and reloads the
 * teller. The duration is always -1L, since the only constructor sets it so.
 */
package app.api;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.net.stream.AbstractStream;
import app.support.AppHelpers;

import jp.veltador.dallaren.FortuneTellerDetailActivity;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.couchdb.model.FortuneTellingPoint;
import jp.veltador.dallaren.couchdb.model.User;

public final class FortuneTellerClickListener implements View.OnClickListener {
    public final int mode;
    public final TellerActions mediator;
    public final FortuneTeller teller;
    public final long duration;

    public FortuneTellerClickListener(int mode, TellerActions mediator, FortuneTeller teller) {
        this.mode = mode;
        this.mediator = mediator;
        this.teller = teller;
        this.duration = -1L;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                AppHelpers.logAnalyticsEvent(mediator.activity, "teller_detail_ft_chat_tap_exc_request");
                Activity activity = mediator.activity;
                if (activity instanceof FortuneTellerDetailActivity) {
                    ((FortuneTellerDetailActivity) activity).stopVoicePlayback();
                }
                TellerActions.sendTodayRequest();
                AbstractStream.trackAnalyticsEvent("チャット鑑定(【画面】占い師詳細)");

                User user = IxrerexApp.getLoggedInUser();
                // ids and reqItems get one entry per karte item, so the names shown match the ids
                // checked. With no mediator teller, both stay empty.
                ArrayList<Long> ids = new ArrayList<>();
                StringBuilder reqItems = new StringBuilder();
                FortuneTeller current = mediator.teller;
                if (current != null) {
                    List<FortuneTellingPoint> available = current.getFortuneTellingKarteInfos();
                    for (FortuneTellingPoint point : available) {
                        ids.add(point.getUid());
                        // Each name goes on its own bulleted line; for example, items A and B give
                        // "\n・A\n・B".
                        String name = "\n・" + point.getName();
                        reqItems.append(name);
                    }
                }
                // When the point check fails, nothing further happens here.
                if (mediator.hasEnoughPoints(user, TellerActions.messageNeed400Pt)) {
                    if (user.meetsRequiredItems(ids)) {
                        // A first-time reading resets state and starts the chat at once; otherwise
                        // the teller is reloaded. This test reads the captured teller, while the
                        // karte items came from the mediator's teller.
                        if (teller.getMeta().isFirstTimeFortuneTelling()) {
                            mediator.resetTellerState();
                            AbstractStream.trackAnalyticsEvent("申請(【画面】チャット鑑定申請ダイアログ)");
                            mediator.startChat(user, this.teller, false, this.duration);
                        } else {
                            mediator.loadTellerWithId(-1, duration, teller);
                        }
                    } else {
                        mediator.resetTellerState();
                        // Code 1 marks the karte input request from this chat path;
                        // PaymentStatusCallback uses 2.
                        mediator.showInputRequiredDialog(1, reqItems.toString(), ids);
                    }
                }
                break;
            }
            default: {
                Activity activity = mediator.activity;
                if (activity instanceof FortuneTellerDetailActivity) {
                    ((FortuneTellerDetailActivity) activity).stopVoicePlayback();
                }
                AbstractStream.trackAnalyticsEvent("チャットしたい(【画面】占い師詳細)");
                mediator.loadTellerWithId(-1, duration, teller);
                break;
            }
        }
    }
}
