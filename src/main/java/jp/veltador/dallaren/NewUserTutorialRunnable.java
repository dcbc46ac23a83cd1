package jp.veltador.dallaren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;

import app.api.ApiRequest;
import app.api.AsyncCallback;
import app.api.AsyncLoader;
import app.api.ApiRequest2;
import app.api.CompletionCallback;
import app.api.SerializerProvider;
import app.billing.UserPrefs;
import app.core.StatusLine;
import app.media.ApiFetcher;
import app.net.stream.AbstractStream;
import app.schedule.RepeatHistoryTask;
import app.support.AppHelpers;
import app.ui.ActionBarHelper;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;

/**
 * Each mode expects a different type of target. A mismatched target throws ClassCastException when
 * run.
 */
public final class NewUserTutorialRunnable implements Runnable {
    public final Object target;

    public NewUserTutorialRunnable(Object target, int caseOffset) {
        this.mode = caseOffset;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {

            case 0:

                ((FortuneTellingHistoryProcessActivity$34) target).activity.scrollToBottom();
                break;

            case 1:

                ((FortuneTellingHistoryProcessActivity$8$1) target).listener.processActivity.setAddMenuVisible(true);
                break;

            case 2: {

                ChatChanceMenuLoadingActivity activity=(ChatChanceMenuLoadingActivity)target;
                activity.setResult( Activity.RESULT_OK );
                activity.finish();
                break;
            }

            case 3: {
                final LottieAnimationView animationView = ((LottieAnimatorListener) target).animationView;
                animationView.m.add(com.airbnb.lottie.j_2.PLAY_OPTION);
                final com.airbnb.lottie.y_2 fuzzyFilter4 = animationView.g;
                fuzzyFilter4.i_3.clear();
                fuzzyFilter4.c.cancel();
                if (!fuzzyFilter4.isVisible()) {
                    fuzzyFilter4.h = com.airbnb.lottie.x_2.NONE;
                }
                break;
            }

            case 4: {


                ActionClickListener actionClickListener = (ActionClickListener) target;

                FortuneTellingHistoryDetailActivity activity2 = (FortuneTellingHistoryDetailActivity) actionClickListener.target;
                AppHelpers.logAnalyticsEventWithName(activity2, "chat_history_profile_btn", activity2.history.getTellerShort().getName());


                AbstractStream.trackAnalyticsEvent("プロフィールボタン（【画面】チャット鑑定履歴）");
                com.google.gson.j_2 gson = SerializerProvider.getInstance().getGson();

                FortuneTellingHistoryDetailActivity activity = (FortuneTellingHistoryDetailActivity) actionClickListener.target;

                String json = gson.toJson(activity.history.getTellerShort());

                Intent intent = new Intent(activity, FortuneTellerDetailActivity.class);
                intent.putExtra("FortuneTellerShort", json);
                intent.putExtra("UralaRecommendId", activity.recommendId);
                // The from-page extra is added only when it is non-empty, so the receiver sees it
                // as absent rather than empty.
                if (activity.fromPage != null && !activity.fromPage.isEmpty()) {
                    intent.putExtra("UralaRecommendFromPage", activity.fromPage);
                }



                // CLEAR_TOP reuses an existing FortuneTellerDetailActivity in the task and closes
                // the activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);


                break;
            }

            case 5:

                ((FortuneTellingHistoryDetailActivity) this.target).loadPagedMessages();
                break;

            case 6:

                ((HistoryRefreshRunnable) this.target).activity.overlayLayout.setVisibility(View.GONE);
                ((HistoryRefreshRunnable) this.target).activity.helper.refresh();
                break;

            case 7:

                AbstractStream.trackEvent("占い師詳細_ギフト_ギフト確認画面");
                break;

            case 8: {

                final MultiCallbackHandler multiCallbackHandler = (MultiCallbackHandler) target;

                // The registration flag is written before LoginActivity sets result -2 and
                // finishes.
                androidx.media3.common.f_2.o((SharedPreferences) new UserPrefs((LoginActivity) multiCallbackHandler.target).source, "analysis_is_user_registered", true);

                ((LoginActivity) multiCallbackHandler.target).setResult(-2);
                ((LoginActivity) multiCallbackHandler.target).finish();
                break;
            }

            case 9: {

                MailHistoryClickListener mailHistoryClickListener = (MailHistoryClickListener) target;

                MailHistoryDetailActivity activity3 = mailHistoryClickListener.activity;
                AppHelpers.logAnalyticsEventWithName(activity3, "mail_history_profile_btn", activity3.mailHistory.getTeller().getName());

                AbstractStream.trackAnalyticsEvent("プロフィールボタン（【画面】メール鑑定履歴）");
                com.google.gson.j_2 gson2 = SerializerProvider.getInstance().getGson();
                MailHistoryDetailActivity detailActivity2 = mailHistoryClickListener.activity;

                String json2 = gson2.toJson(detailActivity2.mailHistory.getTeller());
                Intent intent2 = new Intent(detailActivity2, FortuneTellerDetailActivity.class);
                intent2.putExtra("FortuneTellerShort", json2);
                intent2.putExtra("UralaRecommendId", detailActivity2.uralaRecommendId);
                // As in mode 4, an empty from-page value is left out of the intent.
                if (detailActivity2.uralaRecommendFromPage != null && !detailActivity2.uralaRecommendFromPage.isEmpty()) {
                    intent2.putExtra("UralaRecommendFromPage", detailActivity2.uralaRecommendFromPage);
                }



                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                detailActivity2.startActivity(intent2);
                break;
            }

            case 10:
                ((MessagesUpdaterActivity) target).helper.refresh();
                break;

            case 11: {

                RepeatHistoryTask sessionStoreRepeatHistory = (RepeatHistoryTask) target;
                ((MessagesUpdaterActivity) sessionStoreRepeatHistory.target).fetchLatestMessages();
                final MessagesUpdaterActivity activity4 = (MessagesUpdaterActivity) sessionStoreRepeatHistory.target;
                MessagesUpdaterCallback resultCallback = new MessagesUpdaterCallback(activity4, 2);
                new AsyncLoader((ApiRequest2) new com.google.android.gms.internal.ads.e_2(activity4.fortuneTelling.getId(), 20), (AsyncCallback) resultCallback, (Context) activity4, false).execute(new Void[0]);
                break;
            }

            // Mode 12 does nothing.
            case 12:
                break;

            case 13: {

                SubHierarchyActivity activity6 = (PointTypePurchaseActivity) this.target;
                final SubHierarchyActivity activity5 = activity6;
                final ActionBarHelper currentPageBar = activity5.actionBarHelper;
                final ActionBarHelper currentPageBar2 = currentPageBar;
                if (currentPageBar2 != null) {
                    currentPageBar2.refresh();
                }
                break;
            }

            case 14: {

                SubHierarchyActivity activity7 = (PointTypeSelectActivity) this.target;
                final SubHierarchyActivity activity8 = activity7;
                final ActionBarHelper currentPageBar3 = activity8.actionBarHelper;
                final ActionBarHelper currentPageBar4 = currentPageBar3;
                if (currentPageBar4 != null) {
                    currentPageBar4.refresh();
                }
                break;
            }

            case 15: {

                final ScrollView scrollView = ((SimplePostReviewActivity) target).scrollContainer;
                // Scrolling by the child's full height reaches the bottom, because ScrollView
                // clamps the overshoot. The ScrollView must have a child.
                scrollView.scrollTo(0, scrollView.getChildAt(0).getHeight());
                break;
            }

            case 16: {

                // callDuration is an end time in epoch seconds. A past end time shows as 00:00.
                // For example, 125 seconds left shows "残り 約02:05".
                long remainingTime = ((TelephoneTimerTask) target).activity.callDuration - System.currentTimeMillis() / 1000;

                if (remainingTime < 0) {
                    remainingTime = 0;
                }

                long minutes = remainingTime / 60;
                long seconds = remainingTime % 60;
                ((TelephoneTimerTask) target).activity.remainingTimeView.setText(String.format("残り 約%1$02d:%2$02d", minutes, seconds));
                break;
            }

            case 17: {

                final TelephoneProcessActivity getTelephonyRequest = (((TelephoneTimerTask) target).activity);
                final TelephoneProcessActivity activity9 = getTelephonyRequest;
                TelephoneProcessCallback teleCallback = new TelephoneProcessCallback(activity9, 0);
                // Modes 17 and 18 send the same request and differ only in the callback mode, 0 or
                // 2.
                new AsyncLoader(new ApiRequest(activity9.telephoneId, 4), teleCallback, (Context)activity9, false).execute(new Void[0]);
                break;
            }

            case 18: {

                TelephoneProcessActivity activity10 = ((TelephoneTimerTask) target).activity;
                TelephoneProcessCallback resultCallback2 = new TelephoneProcessCallback(activity10, 2);
                new AsyncLoader(new ApiRequest(activity10.telephoneId, 4), resultCallback2, (Context) activity10, false).execute(new Void[0]);
                break;
            }

            case 19: {

                ScrollView scrollView2 = ((UralaPostReviewActivity) target).scrollView;
                scrollView2.scrollTo(0, scrollView2.getChildAt(0).getHeight());
                break;
            }

            case 20: {
                SubHierarchyActivity activity11 = (UralaRecommendTopActivity) this.target;
                final SubHierarchyActivity activity12 = activity11;
                final ActionBarHelper currentPageBar5 = activity12.actionBarHelper;
                final ActionBarHelper currentPageBar6 = currentPageBar5;
                if (currentPageBar6 != null) {
                    currentPageBar6.refresh();
                }
                break;
            }

            case 21: {

                StatusLine statusLineRunnable = (StatusLine) target;
                VoiceCallActivity.fetchHistory((VoiceCallActivity) statusLineRunnable.payload, (Handler) statusLineRunnable.message, statusLineRunnable.code);
                break;
            }

            case 22: {

                VoiceCallActivity activity13 = ((VoiceCallPollTask) target).activity;
                VoiceCallPollTask voiceCallPollTask = (VoiceCallPollTask) target;
                // callStartTime counts down in seconds, one per tick. Below zero it is reset, the
                // ended state is shown, the session is stopped if it was started, and status
                // polling restarts.
                if (activity13.callStartTime < 0) {
                    activity13.callStartTime = 0;
                    activity13.showEndedState();
                    if (voiceCallPollTask.activity.rtcSession.active) {
                        voiceCallPollTask.activity.rtcSession.close();
                    }
                    voiceCallPollTask.activity.startStatusPolling();
                }



                long secondsRemaining;
                secondsRemaining = voiceCallPollTask.activity.callStartTime;
                long minutes1 = secondsRemaining / 60;
                long seconds1 = secondsRemaining % 60;
                voiceCallPollTask.activity.remainingTimeView.setText(String.format("残り 約%1$02d:%2$02d", minutes1, seconds1));
                voiceCallPollTask.activity.callStartTime -= 1;
                // While no request is busy, every second tick sends one request and resets the
                // counter. Ticks 1 and 2 send one request, then ticks 3 and 4 send the next.
                if (!voiceCallPollTask.busy) {
                    ++voiceCallPollTask.attempts;
                    if (voiceCallPollTask.attempts == 2) {
                        voiceCallPollTask.attempts = 0;
                        AuthCallbackHandler teleCallback2 = new AuthCallbackHandler(this, 4);
                        voiceCallPollTask.task = new AsyncLoader((ApiRequest2) new ApiFetcher(8), (CompletionCallback) teleCallback2, (Context) voiceCallPollTask.activity, false);
                        voiceCallPollTask.task.execute(new Void[0]);
                    }
                }
                break;
            }

            case 23: {

                VoiceCallActivity activity14 = ((VoiceCallCountdownTask) target).activity;
                // Modes 23 and default ask only when a history id of 1 or more exists. They differ
                // only in the callback mode, 2 or 1.
                if (activity14.historyId >= 1) {
                    TelephoneHistoryCallback resultCallback3 = new TelephoneHistoryCallback(activity14, 2);
                    new AsyncLoader(new ApiRequest(activity14.historyId, 4), resultCallback3, (Context) activity14, false).execute(new Void[0]);
                }
                break;
            }

            default: {
                VoiceCallActivity activity14 = ((VoiceCallCountdownTask) target).activity;
                if (activity14.historyId >= 1) {
                    TelephoneHistoryCallback resultCallback4 = new TelephoneHistoryCallback(activity14, 1);
                    new AsyncLoader(new ApiRequest(activity14.historyId, 4), resultCallback4, (Context) activity14, false).execute(new Void[0]);
                }
                break;
            }
        }
    }

    public final int mode;


}
