package jp.veltador.dallaren;

import android.app.AlertDialog;
import android.app.Dialog;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.api.AsyncCallback;
import app.api.CompletionCallback;
import app.api.SerializerProvider;
import app.net.stream.AbstractStream;
import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.ChanceProducts;
import jp.veltador.dallaren.couchdb.model.FortuneTellingHistoryActivityModel;
import jp.veltador.dallaren.couchdb.model.FortuneTellingRequest;
import jp.veltador.dallaren.couchdb.model.Message;

import org.json.JSONObject;

/**
 * Behaviour is fixed by mode. Modes 0 and 1 expect a FortuneTellingHistoryActivityModel as the
 * result. Modes 2 and 3 expect a JSONObject. Any other mode expects a Pair of
 * FortuneTellingRequest and JSONObject. A result of the wrong type throws ClassCastException.
 */
public final class MessagesUpdaterCallback implements CompletionCallback, AsyncCallback {
    public final MessagesUpdaterActivity activity;

    public MessagesUpdaterCallback(MessagesUpdaterActivity activity, int caseOffset) {
        this.mode = caseOffset;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Only mode 2 removes the pending placeholder, and it does so before the poll result
        // arrives.
        switch (mode) {

            case 2:
                activity.removePendingMessage();
                break;
        }
    }

    @Override
    public void onError(IxrerexException ixrerexException) {
    }

    @Override
    public void onFatalError(IxrerexException ixrerexException) {
    }

    /**
     * Mode 0 always loads updates from the server's lastModified. Every other mode first checks
     * whether the session has been ended.
     */
    public void handleHistoryModel(FortuneTellingHistoryActivityModel dallaRenHistoryActivityModel) {
        switch (mode) {

            case 0:
                activity.loader.loadUpdates(dallaRenHistoryActivityModel.getLastModified());
                break;
            default:
                // When the step is reached the session is over. The dialog cannot be dismissed
                // except through its button. The timers are cancelled even when the dialog is not
                // shown.
                if (dallaRenHistoryActivityModel.isStepReached()) {
                    final boolean isOpponentUnstable = dallaRenHistoryActivityModel.isReviewWritable();
                    final boolean isOpponentStable = dallaRenHistoryActivityModel.isSimpleReviewWritable();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("一定時間入力が無かったため、鑑定が強制終了しました。");
                    builder.setPositiveButton("はい", new HistoryReviewClickListener(activity, isOpponentUnstable, isOpponentStable));
                    // Showing a window on an activity that is finishing would fail, so the dialog
                    // is skipped then.
                    if (!activity.isFinishing()) {
                        final Dialog alertDialog = builder.create();
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    }
                    if (activity.timerTask != null) {
                        activity.timerTask.cancel();
                    }
                    if (activity.timer != null) {
                        activity.timer.cancel();
                    }
                } else {
                    if (activity instanceof FortuneTellingHistoryProcessActivity) {
                        FortuneTellingHistoryProcessActivity fortuneTellingHistoryProcessActivity = (FortuneTellingHistoryProcessActivity) activity;
                        int count = dallaRenHistoryActivityModel.getSecondsLeft();
                        // One reminder is shown per arming. remindPending is re-armed whenever
                        // more than 300 seconds remain. In the last 300 seconds the first update
                        // shows a message and disarms it. With 250 seconds left the 5-minute text
                        // is shown, with 200 the 4-minute one, with 130 the 3-minute one, and with
                        // 10 the "soon" text. At 5 or fewer seconds no message is shown but it is
                        // still disarmed.
                        if (count <= 300) {
                            if (fortuneTellingHistoryProcessActivity.remindPending) {
                                if (fortuneTellingHistoryProcessActivity.remindEnabled) {
                                    if (count > 240) {
                                        fortuneTellingHistoryProcessActivity.showRemindSneaker("このまま、5分間やり取りがない場合鑑定が終了します。メッセージを送ってみましょう。");
                                    } else if (count > 180) {
                                        fortuneTellingHistoryProcessActivity.showRemindSneaker("このまま、4分間やり取りがない場合鑑定が終了します。メッセージを送ってみましょう。");
                                    } else if (count > 120) {
                                        fortuneTellingHistoryProcessActivity.showRemindSneaker("このまま、3分間やり取りがない場合鑑定が終了します。メッセージを送ってみましょう。");
                                    } else if (count > 5) {
                                        fortuneTellingHistoryProcessActivity.showRemindSneaker("やり取りがない場合、まもなく鑑定が終了します。\nメッセージを送ってみましょう。");
                                    }
                                } else {
                                    fortuneTellingHistoryProcessActivity.showRemindSneaker("");
                                }
                                fortuneTellingHistoryProcessActivity.remindPending = false;
                            }
                        } else {
                            fortuneTellingHistoryProcessActivity.remindPending = true;
                        }
                    }
                    // Updates are reloaded only when the server copy is newer than the last local
                    // update, or when unread messages remain.
                    if (activity.lastUpdateTime < dallaRenHistoryActivityModel.getLastModified() || activity.hasUnreadMessage()) {
                        new Date().getTime();
                        activity.loader.loadUpdates(dallaRenHistoryActivityModel.getLastModified());
                    }
                }
                break;
        }
    }

    /**
     * Only mode 2 acts here, and mode 3 results are ignored. When "ok" is false every value keeps
     * its default, so the pending placeholder is removed.
     */
    public void handleJsonResponse(JSONObject jsonObject) {
        switch (mode) {

            case 2:
                Boolean opponentHasWrittenText = false;
                long timestamp = 0;
                long timeout = 0;
                if (jsonObject.optBoolean("ok")) {
                    opponentHasWrittenText = jsonObject.optBoolean("teller_key_pressed", false);
                    timestamp = jsonObject.optLong("last_modified", 0);
                    timeout = jsonObject.optLong("timeout_sec", 0);
                }
                // A new timestamp is recorded with a deadline of now plus timeout_sec, in seconds.
                // A repeated timestamp keeps the indicator only until that deadline. For example,
                // with a timeout of 30 first seen at 1000, the same timestamp polled at 1031 hides
                // it.
                if (opponentHasWrittenText) {
                    if (activity.lastRequestTime == timestamp) {
                        if (activity.lastRollTime < System.currentTimeMillis() / 1000) {
                            opponentHasWrittenText = false;
                        }
                    } else {
                        activity.lastRequestTime = timestamp;
                        activity.lastRollTime = System.currentTimeMillis() / 1000 + timeout;
                    }
                }

                if (opponentHasWrittenText) {
                    // At most one placeholder exists at a time. Its nickname comes from the first
                    // non-system message not sent by this user, or stays empty if there is none.
                    boolean hasOpponentMessage = activity.pendingMessage != null;
                    if (!hasOpponentMessage) {
                        activity.pendingMessage = new Message(activity.fortuneTelling.getTellerShort());
                        activity.pendingMessage.markAsPending();
                        Message message = activity.pendingMessage;
                        String nickname = "";
                        for (Message existingMessage : activity.messages) {
                            if (!existingMessage.isSystemMessage() && !AbstractStream.isMyMessage(existingMessage)) {
                                nickname = existingMessage.getSenderName();
                                break;
                            }
                        }
                        message.setSenderName(nickname);
                        activity.pendingMessage.prepareForDisplay();

                        ArrayList<Message> messages = new ArrayList<>();
                        messages.add(activity.pendingMessage);
                        activity.onMessagesLoaded(messages);
                    }
                } else {
                    activity.removePendingMessage();
                }
                break;
        }
    }

    @Override
    public void onResult(Object result) {
        switch (mode) {

            case 0:
                handleHistoryModel((FortuneTellingHistoryActivityModel) result);
                break;

            case 1:
                handleHistoryModel((FortuneTellingHistoryActivityModel) result);
                break;

            case 2:
                handleJsonResponse((JSONObject) result);
                break;

            case 3:
                handleJsonResponse((JSONObject) result);
                break;

            default:

                // hasPendingRequest is true when the request has no chance point to show.
                // chanceProducts is replaced before pickRandomProduct and showPurchaseDialog are
                // called.
                Pair<FortuneTellingRequest, JSONObject> pairValue = (Pair<FortuneTellingRequest, JSONObject>) result;
                JSONObject jsonResult = pairValue.second;
                final FortuneTellingRequest request = (FortuneTellingRequest) pairValue.first;
                activity.hasPendingRequest = !request.hasShowChancePoint();

                activity.chanceProducts = (ChanceProducts) SerializerProvider.getInstance().getGson().b(ChanceProducts.class, jsonResult.toString());

                activity.pickRandomProduct();
                activity.showPurchaseDialog();
                break;
        }
    }

    public final int mode;


}
