/*
 * Callback for async API requests, covering four modes in one class. Modes 0 to 2 serve the
 * fortune-telling chat: owner is a ProcessClickListener, first a Message and text a String.
 * onStart calls removeUnsentMessages on the chat activity, and on success handleJsonResponse
 * updates the matching message's body hash, cancels the chat notification and, in mode 2, may
 * offer point purchases. Any other mode starts a voice call: first is the calling Activity, text a
 * TelephoneHistoryShort and owner a FortuneTeller, and the response supplies the call's channel,
 * token and uid. Errors are shown as dialogs.
 */
package jp.veltador.dallaren;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import app.api.AsyncCallback;
import app.api.AsyncLoader;
import app.api.CompletionCallback;
import app.api.SerializerProvider;
import app.billing.UserPrefs;
import app.net.stream.AbstractStream;
import app.notification.ChatNotificationHelper;
import app.support.AppHelpers;
import com.google.android.gms.internal.ads.e_2;
import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.couchdb.model.FortuneTellingHistoryShort;
import jp.veltador.dallaren.couchdb.model.Message;
import jp.veltador.dallaren.couchdb.model.TelephoneHistoryShort;

import org.json.JSONObject;

public final class MultiModeApiCallback implements AsyncCallback, CompletionCallback {

    /**
     * 0, 1 and 2 are chat modes. Every other value takes the voice call path, which needs the
     * Activity, TelephoneHistoryShort and FortuneTeller types described above.
     */
    public final int mode;
    public final Object first;
    public final Object text;
    public final Object owner;

    public MultiModeApiCallback(int mode, Object first, Object text, Object owner) {
        this.mode = mode;
        this.first = first;
        this.text = text;
        this.owner = owner;
    }

    /**
     * Takes the same values in a different order and fixes first to a Message and text to a
     * String, which fits the chat modes.
     */
    public MultiModeApiCallback(View.OnClickListener owner, Message first, String text, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.first = first;
        this.text = text;
    }

    @Override
    public final void onStart() {
        switch (this.mode) {
            case 0:
                // Modes 0 and 1 pass false and mode 2 passes true. The voice call mode does
                // nothing when the request starts.
                FortuneTellingHistoryProcessActivity.removeUnsentMessages(((ProcessClickListener) owner).processActivity, (String) text, false);
                return;
            case 1:
                FortuneTellingHistoryProcessActivity.removeUnsentMessages(((ProcessClickListener) owner).processActivity, (String) text, false);
                return;
            case 2:
                FortuneTellingHistoryProcessActivity.removeUnsentMessages(((ProcessClickListener) owner).processActivity, (String) text, true);
                return;
            default:
        }
    }

    @Override
    public final void onResult(Object result) {
        // Every mode casts the result to JSONObject, so the loader must deliver one or a
        // ClassCastException is thrown.
        switch (this.mode) {
            case 0:
                handleJsonResponse((JSONObject) result);
                return;
            case 1:
                handleJsonResponse((JSONObject) result);
                return;
            case 2:
                handleJsonResponse((JSONObject) result);
                return;
            default:
                handleJsonResponse((JSONObject) result);
        }
    }

    @Override
    public final void onError(IxrerexException exception) {
        switch (this.mode) {
            case 0:
                if (exception.getMessage() != null) {
                    ((ProcessClickListener) owner).processActivity.showMessageDialog(exception.getMessage());
                    return;
                }
                return;
            case 1:
                if (exception.getMessage() != null) {
                    ((ProcessClickListener) owner).processActivity.showMessageDialog(exception.getMessage());
                    return;
                }
                return;
            default:
                // Mode 2 also lands here, so the owner type tells the chat (a
                // ProcessClickListener) apart from the voice call (a FortuneTeller).
                if (!(owner instanceof ProcessClickListener)) {
                    showVoiceCallError(exception);
                    return;
                }
                if (exception.getMessage() != null) {
                    ((ProcessClickListener) owner).processActivity.showMessageDialog(exception.getMessage());
                    return;
                }
        }
    }

    @Override
    public final void onFatalError(IxrerexException exception) {
        // Error code 40002 opens the leave-chat dialog in every branch below. Any other code shows
        // the message only when it is non-null and otherwise does nothing.
        long errorCode = exception.errorCode;
        switch (this.mode) {
            case 0:
                if (errorCode != 40002) {
                    if (exception.getMessage() != null) {
                        ((ProcessClickListener) owner).processActivity.showMessageDialog(exception.getMessage());
                        return;
                    }
                    return;
                }
                ((ProcessClickListener) owner).processActivity.showLeaveChatDialog();
                return;
            case 1:
                if (errorCode != 40002) {
                    if (exception.getMessage() != null) {
                        ((ProcessClickListener) owner).processActivity.showMessageDialog(exception.getMessage());
                        return;
                    }
                    return;
                }
                ((ProcessClickListener) owner).processActivity.showLeaveChatDialog();
                return;
            default:
                if (!(owner instanceof ProcessClickListener)) {
                    showVoiceCallError(exception);
                    return;
                }
                if (errorCode != 40002) {
                    if (exception.getMessage() != null) {
                        ((ProcessClickListener) owner).processActivity.showMessageDialog(exception.getMessage());
                        return;
                    }
                    return;
                }
                ((ProcessClickListener) owner).processActivity.showLeaveChatDialog();
        }
    }

    public final void handleJsonResponse(JSONObject response) {
        switch (this.mode) {
            case 0:
                // Compares each chat message's local id with that of first. Each match takes its
                // body hash from the response's "message" field, a JSON string that is parsed into
                // a Message once per match. With no match the list is left unchanged.
                for (Message msg : ((ProcessClickListener) this.owner).processActivity.messages) {
                    if (msg.getLocalId() == ((Message) this.first).getLocalId()) {
                        msg.setBodyMd5(((Message) SerializerProvider.createGson().getSerializer().fromJson(Message.class, response.optString("message"))).getBodyMd5());
                    }
                }
                // Only mode 0 logs tap_send_template_message, with text as its parameter.
                Bundle logParam = new Bundle();
                logParam.putString("template_message", (String) this.text);
                AppHelpers.logAnalyticsEventWithParams(((ProcessClickListener) this.owner).processActivity, "tap_send_template_message", logParam);
                // The notification is cancelled only for a chat with a positive id. A null
                // fortuneTelling, or an id of 0, skips it.
                if (((ProcessClickListener) this.owner).processActivity.fortuneTelling != null && ((ProcessClickListener) this.owner).processActivity.fortuneTelling.getId() > 0) {
                    ChatNotificationHelper.cancelNotification((Context) ((ProcessClickListener) this.owner).processActivity, ((ProcessClickListener) this.owner).processActivity.fortuneTelling.getId(), false);
                    return;
                }
                return;
            case 1:
                for (Message msg2 : ((ProcessClickListener) this.owner).processActivity.messages) {
                    if (msg2.getLocalId() == ((Message) this.first).getLocalId()) {
                        msg2.setBodyMd5(((Message) SerializerProvider.createGson().getSerializer().fromJson(Message.class, response.optString("message"))).getBodyMd5());
                    }
                }
                if (((ProcessClickListener) this.owner).processActivity.fortuneTelling != null && ((ProcessClickListener) this.owner).processActivity.fortuneTelling.getId() > 0) {
                    ChatNotificationHelper.cancelNotification((Context) ((ProcessClickListener) this.owner).processActivity, ((ProcessClickListener) this.owner).processActivity.fortuneTelling.getId(), false);
                    return;
                }
                return;
            case 2:
                // Unlike modes 0 and 1, mode 2 cancels the notification before the hash update. It
                // reads body_md5 directly from the response instead of from a nested message.
                FortuneTellingHistoryShort fortuneTelling = ((ProcessClickListener) this.owner).processActivity.fortuneTelling;
                if (fortuneTelling != null && fortuneTelling.getId() > 0) {
                    ChatNotificationHelper.cancelNotification((Context) ((ProcessClickListener) this.owner).processActivity, fortuneTelling.getId(), false);
                }
                for (Message msg3 : ((ProcessClickListener) this.owner).processActivity.messages) {
                    if (msg3.getLocalId() == ((Message) this.first).getLocalId()) {
                        msg3.setBodyMd5(response.optString("body_md5"));
                    }
                }
                ((ProcessClickListener) this.owner).processActivity.helper.refresh();
                UserPrefs userPrefs = new UserPrefs(IxrerexApp.instance);
                ((ProcessClickListener) this.owner).processActivity.hasPendingRequest = !response.optBoolean("has_show_chance_point", true);
                if (((ProcessClickListener) this.owner).processActivity.chanceProducts != null) {
                    // Worked out up front but used only on the recommend branch below. For
                    // example, 100 points against a threshold of 300 gives true.
                    boolean requiresMorePurchase = IxrerexApp.getLoggedInUser().getPoint() < ((ProcessClickListener) this.owner).processActivity.chanceProducts.getChanceThreshold().getPointAmount().intValue();
                    // Purchase offers are considered only below 150 points. At 150 or more the
                    // method ends without any dialog or request.
                    if (IxrerexApp.getLoggedInUser().getPoint() < 150) {
                        // Both stored flags must be true to enter the chance-price branch. If
                        // either is false, the else branch at the end decides whether to show the
                        // recommend dialog.
                        if (((SharedPreferences) IxrerexApp.instance.appModule.source).getBoolean("product_purchased", false)
                                && ((SharedPreferences) userPrefs.source).getBoolean("is_to_show_chance_price", false)) {
                            if (((ProcessClickListener) this.owner).processActivity.chanceProducts.getAndroidProducts() != null) {
                                // An empty product list leads to a fetch instead of a dialog. A
                                // null list does nothing at all.
                                if (((ProcessClickListener) this.owner).processActivity.chanceProducts.getAndroidProducts().size() == 0) {
                                    // A requestId of 0 falls back to the stored
                                    // fortune_telling_request_id. If that is also absent it stays
                                    // 0 and no request is sent.
                                    if (((ProcessClickListener) this.owner).processActivity.requestId == 0) {
                                        ((ProcessClickListener) this.owner).processActivity.requestId = ((SharedPreferences) userPrefs.source).getLong("fortune_telling_request_id", 0L);
                                    }
                                    if (((ProcessClickListener) this.owner).processActivity.requestId > 0) {
                                        MessagesUpdaterCallback callback = new MessagesUpdaterCallback(((ProcessClickListener) this.owner).processActivity, 4);
                                        // Sends a request built from requestId and 23, whose
                                        // result goes to MessagesUpdaterCallback kind 4.
                                        new AsyncLoader(new e_2(((ProcessClickListener) this.owner).processActivity.requestId, 23),
                                                (CompletionCallback) callback, (Context) ((ProcessClickListener) this.owner).processActivity, false).execute(new Void[0]);
                                    }
                                } else if (((ProcessClickListener) this.owner).processActivity.chanceProducts.getAndroidProducts().size() > 0) {
                                    ((ProcessClickListener) this.owner).processActivity.showPurchaseDialog();
                                }
                            }
                        } else if (requiresMorePurchase && AbstractStream.isProductNotPurchased() && !((ProcessClickListener) this.owner).processActivity.recommendShown) {
                            ((ProcessClickListener) this.owner).processActivity.showRecommendDialog();
                        }
                    }
                }
                return;
            default:
                // Voice call mode: first must be an Activity, and it supplies the context for the
                // intent and for any error dialog.
                Context context = (Activity) this.first;
                Intent intent = new Intent(context, VoiceCallActivity.class);
                // The call record and the teller are both serialized to JSON strings with the Gson
                // serializer, for VoiceCallActivity to read from its extras.
                intent.putExtra("EXTRA_TELEPHONE_HISTORY_SHORT", SerializerProvider.createGson().getSerializer().toJson((TelephoneHistoryShort) this.text));
                intent.putExtra("EXTRA_FORTUNE_TELLER", SerializerProvider.createGson().getSerializer().toJson((FortuneTeller) this.owner));
                // optInt returns 0 for a missing time_limit or uid, so the call still starts with
                // those values at 0.
                intent.putExtra("EXTRA_TIME_LIMIT", response.optInt("time_limit", 0));
                intent.putExtra("channel_name", response.optString("telephone_history_id"));
                intent.putExtra("rtc_token", response.optString("token"));
                intent.putExtra("local_uid", response.optInt("uid"));
                // The instanceof test guards the cast. The voucher data is forwarded only from
                // FortuneTellerDetailActivity in VOUCHER_CONFIRM mode.
                if ((context instanceof FortuneTellerDetailActivity) && ((FortuneTellerDetailActivity) this.first).flexibleType == BannerType.VOUCHER_CONFIRM) {
                    intent.putExtra("EXTRA_VOUCHER_CONFIRM_DATA", ((Activity) this.first).getIntent().getStringExtra("EXTRA_VOUCHER_CONFIRM_DATA"));
                }
                context.startActivity(intent);
        }
    }

    /**
     * Used only when the owner is not a ProcessClickListener. It shows the message with an OK
     * button on the Activity in first, and does nothing if the message is null.
     */
    private void showVoiceCallError(IxrerexException exception) {
        if (exception.getMessage() != null) {
            new AlertDialog.Builder((Activity) this.first).setMessage(exception.getMessage()).setPositiveButton(android.R.string.ok, null).show();
        }
    }
}
