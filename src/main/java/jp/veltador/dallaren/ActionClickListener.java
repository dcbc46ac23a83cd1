/*
 * Routes every click through one listener: the action number fixed at construction picks a case,
 * and most cases cast target to the activity or receiver they expect. Cases start or stop video
 * recording, submit a campaign code, open teller profiles or the message tab, or start background
 * requests through AsyncLoader, whose results go to a MultiCallbackHandler or
 * MultiResponseHandler. The default ends a voice call. Action and target must be paired to match,
 * or the cast in the chosen case throws ClassCastException.
 */
package jp.veltador.dallaren;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import java.util.ArrayList;

import app.api.AsyncCallback;
import app.api.AsyncLoader;
import app.api.CompletionCallback;
import app.api.SerializerProvider;
import com.google.gson.Gson;
import app.net.stream.AbstractStream;
import jp.veltador.dallaren.couchdb.model.User;
import jp.veltador.dallaren.fragment.MessageTopTab;
import app.request.PurchaseRequest;
import app.receiver.MultiplexReceiver;
import app.support.AppHelpers;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; any value outside 0 to 10 falls to the voice-call default.
     */
    public final int action;
    /**
     * Owner of the click; its runtime type must match the class cast by the chosen case. Case 3
     * never reads it directly.
     */
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                final AndroidVideoCapture activity0 = (AndroidVideoCapture) target;
                // The first tap starts recording and sets the flag. The next tap stops and
                // releases the recorder and closes the activity, so one listener covers a single
                // take.
                if (activity0.recording) {
                    activity0.recorder.stop();
                    activity0.recorder.release();
                    activity0.finish();
                } else {
                    activity0.recorder.start();
                    activity0.recording = true;
                    activity0.recordButton.setText("STOP");
                }
                break;
            case 1:
                final CampaignCodeActivity activity1 = (CampaignCodeActivity) target;
                String campaignCode = activity1.codeEditText.getText().toString();

                // The button is disabled before the request starts so it cannot be tapped again
                // while the request runs; nothing in this listener enables it again.
                activity1.setSubmitEnabled(false);
                // The device's ANDROID_ID is sent together with the entered code.
                String deviceId = Settings.Secure.getString(IxrerexApp.instance.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                MultiCallbackHandler campaignHandler = new MultiCallbackHandler(activity1, 0);
                new AsyncLoader(new com.android.billingclient.api.s(campaignCode, deviceId, 4),
                        (AsyncCallback) campaignHandler, activity1, false).execute(new Void[0]);
                break;
            case 2:
                final DirectMessageFromTellerActivity activity2 = (DirectMessageFromTellerActivity) target;
                // A teller id of 0 means there is no profile to open, so the tap does nothing.
                if (activity2.fortuneTellerId != 0) {
                    // 占い師プロフィールをタップ
                    AppHelpers.logAnalyticsEventWithName(activity2, "message_direct_profile_btn", activity2.thread.getName());
                    AbstractStream.trackAnalyticsEvent("プロフィールボタン（【画面】あなた宛てメッセージ詳細）");
                    final Intent intent = new Intent(activity2, FortuneTellerDetailActivity.class);
                    intent.putExtra("FortuneTellerId", activity2.fortuneTellerId);

                    // 占い師応援メッセージ経由の占い師プロフィールの場合
                    if (activity2.getIntent().hasExtra("EXTRA_LAUNCH_FROM_APPEAL_MESSAGE")) {
                        // Only the presence of the extra is checked here, and the value forwarded
                        // is always true.
                        intent.putExtra("EXTRA_LAUNCH_FROM_APPEAL_MESSAGE", true);
                    }
                    activity2.startActivity(intent);
                }
                break;
            case 3:
                Handler handler = new Handler();
                // new Handler() binds to the current thread's looper, and the tutorial runnable
                // runs 500 ms later with this listener as its owner.
                handler.postDelayed(new NewUserTutorialRunnable(this, 4), 500);
                break;
            case 4:
                final GiftPreparationActivity activity4 = (GiftPreparationActivity) target;
                // Both ids must be positive, otherwise the tap is ignored. The callback is built
                // with this listener, not the activity, and id 11.
                if (activity4.tellerId > 0 && activity4.giftId > 0) {
                    MultiCallbackHandler callback = new MultiCallbackHandler(this, 11);

                    AsyncLoader loader = new AsyncLoader(new com.google.android.gms.internal.ads.q3_2(activity4.giftId,
                            2, activity4.tellerId), (CompletionCallback) callback, activity4, true);
                    loader.execute(new Void[0]);
                }
                break;
            case 5:
                final IntroductionStartActivity activity5 = (IntroductionStartActivity) target;
                // Started for a result with request code 0, so the selected categories return to
                // this activity.
                activity5.startActivityForResult(new Intent(activity5, IntroductionSelectCategoriesActivity.class),
                        0);
                break;
            case 6:
                final com.google.gson.j_2 gson = SerializerProvider.createGson().getGson();
                final OmikujiHistoryResultActivity activity6 = (OmikujiHistoryResultActivity) target;
                // The teller summary travels as a JSON string under the FortuneTellerShort extra
                // rather than as an id.
                String jsonTeller = gson.toJson(activity6.history.getTellerShort());
                Intent tellerIntent = new Intent(activity6, FortuneTellerDetailActivity.class);
                tellerIntent.putExtra("FortuneTellerShort", jsonTeller);
                activity6.startActivity(tellerIntent);
                break;
            case 7:
                final SendedMailAddressActivity activity7 = (SendedMailAddressActivity) target;
                activity7.finish();
                break;
            case 8:
                // Here the target is a receiver that holds the TopPagerActivity in its own target
                // field; case 9 does the same work with the activity given directly.
                final MultiplexReceiver target8 = (MultiplexReceiver) target;
                AppHelpers.logAnalyticsEvent((TopPagerActivity) target8.target, "teller_messege_notification");

                final Intent intent = new Intent((TopPagerActivity) target8.target, TopPagerActivity.class);
                // CLEAR_TOP closes the activities above any existing TopPagerActivity in the task,
                // and the two extras select the message tab and its direct-message page.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("extra_fragment_position", MainTab.MESSAGE.getPosition());
                intent.putExtra("extra_message_pager_position", MessageTopTab.DirectMessage.getPosition());
                ((TopPagerActivity) target8.target).startActivity(intent);
                break;
            case 9:
                final TopPagerActivity target9 = (TopPagerActivity) target;
                AppHelpers.logAnalyticsEvent(target9, "teller_messege_notification");

                final Intent intent1 = new Intent(target9, TopPagerActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("extra_fragment_position", MainTab.MESSAGE.getPosition());
                intent1.putExtra("extra_message_pager_position", MessageTopTab.DirectMessage.getPosition());
                target9.startActivity(intent1);
                break;
            case 10:
                final UralaRecommendTopActivity activity10 = (UralaRecommendTopActivity) target;

                // GA
                Bundle bundleStartRecommend = new Bundle();
                // fromPage is logged as the via parameter; a null value is stored as null in the
                // bundle.
                bundleStartRecommend.putString("via", activity10.fromPage);
                AppHelpers.logAnalyticsEventWithParams(activity10, "tap_urala_recommend_top_start_btn", bundleStartRecommend);

                // ログインユーザー情報の取得
                User mLoggedInUser = IxrerexApp.getLoggedInUser();

                // 必須項目（氏名・生年月日）の登録チェック
                ArrayList<Long> mUserRequiredItemList = new ArrayList<>();
                // The same two item ids are built twice: once for the check below and once handed
                // to the dialog button's listener.
                mUserRequiredItemList.add(101000L);
                mUserRequiredItemList.add(102000L);

                // When the user fails the required-item check, a dialog asks for input and the
                // purchase check is not started.
                if (!mLoggedInUser.meetsRequiredItems(mUserRequiredItemList)) {
                    ArrayList<Long> itemIds = new ArrayList<>();
                    itemIds.add(101000L);
                    itemIds.add(102000L);

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity10);
                    String title = "鑑定には下記情報が必要です。";
                    String message = "\n"
                            + "・" + "氏名" + "\n"
                            + "・" + "生年月日";
                    String leftButton = "入力する";

                    builder.setTitle(title);
                    builder.setMessage(message);
                    // The dialog's only button passes the item list to
                    // MultiPurposeDialogClickListener with action 5.
                    builder.setPositiveButton(leftButton, new MultiPurposeDialogClickListener(5, activity10, itemIds));
                    builder.show();
                } else {
                    // The start button stays disabled while PurchaseRequest(26) runs; its handler
                    // receives this listener and the logged-in user.
                    activity10.startRecommendButton.setEnabled(false);

                    MultiResponseHandler purchaseCheckHandler = new MultiResponseHandler(9, this, mLoggedInUser);
                    PurchaseRequest purchaseCheckRequest = new PurchaseRequest(26);
                    new AsyncLoader(purchaseCheckRequest, purchaseCheckHandler, activity10, false).execute(new Void[0]);
                }

                break;
            default:
                // Every action below 0 or above 10 ends the call: the ended state is shown first,
                // the RTC session is left only if it has joined, and then status polling starts.
                final VoiceCallActivity activity16 = (VoiceCallActivity) target;

                // 通話を終了する
                activity16.showEndedState();
                if (activity16.rtcSession.isJoined) {
                    activity16.rtcSession.leave();
                }

                activity16.startStatusPolling();

        }
    }
}
