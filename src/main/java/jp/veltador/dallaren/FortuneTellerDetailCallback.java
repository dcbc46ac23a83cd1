/*
 * Turns asynchronous results for the fortune teller detail screen into state and view changes on
 * FortuneTellerDetailActivity, with the int mode picking what each callback method does. In mode
 * 0, onResult takes a Pair of a FortuneTeller and a JSONObject of user flags. It copies them into
 * activity fields, binds the price, status, favorite, history and emphasis views, and builds a
 * TellerActions for the screen. It then restores any pending request timer and decides which
 * banners to show. The mode-0 pass makes two more instances (modes 1 and 2) and hands them to
 * TellerActions, so request ids and tokens flow back into the activity through onPointsChanged,
 * onTelephoneStarted and onCancel. The activity's public fields are the only shared state, and the
 * mode-0 pass reads them in a fixed order.
 */
package jp.veltador.dallaren;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.w00;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.irozon.sneaker.Sneaker;

import java.util.ArrayList;

import app.api.ChatButtonClickListener;
import app.api.CompletionCallback;
import app.api.FortuneTellerClickListener;
import app.api.ReviewCallback;
import app.api.TellerActions;
import api.TellerPhoneClickListener;
import app.api.TelephoneCallback;
import app.api.UnreadCounts;
import app.dialog.ConfirmDialog;
import app.dialog.PhoneChatAction;
import app.net.stream.AbstractStream;
import app.support.AppHelpers;
import app.ui.tap.TapActionListener;
import app.util.ImageLoader;
import jp.veltador.dallaren.couchdb.model.ButtonTextItem;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.couchdb.model.FortuneTellingPoint;
import jp.veltador.dallaren.couchdb.model.NotificationSetting;
import jp.veltador.dallaren.couchdb.model.TelephoneHistoryShort;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort.TellerRequiredPoint;
import jp.veltador.dallaren.couchdb.model.TopScreenBanner;
import jp.veltador.dallaren.view.PhoneVoucherBannerView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one mode; every result, cancel and request id it receives is written
 * straight into fields of the activity it was built with, never kept here.
 */
public final class FortuneTellerDetailCallback implements CompletionCallback, ReviewCallback, TelephoneCallback {
    /**
     * Screen whose public fields and views every callback reads and writes; it also serves as the
     * Context for inflating views, loading strings and starting activities.
     */
    public final FortuneTellerDetailActivity activity;
    /**
     * In onResult, 0 handles the teller load and any other value takes the NotificationSetting
     * branch. In onCancel, 1 clears the chat request id and any other value clears the telephone
     * id and token. In onStart, only 0 has an effect.
     */
    public final int mode;

    public FortuneTellerDetailCallback(FortuneTellerDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    //読み込み完了時処理
    @Override
    public final void onResult(Object result) {
        // Any mode other than 0 falls to default and casts result to NotificationSetting, so the
        // caller must pass the matching result type for the mode.
        switch (mode) {
            case 0:
                // The mode-0 result must be a Pair whose first value is the FortuneTeller and
                // second the JSONObject of user flags; anything else fails at these casts.
                Pair blocks = (Pair) result;
                activity.fortuneTeller = (FortuneTeller) blocks.first;
                JSONObject jsonObject = (JSONObject) blocks.second;
                // Each flag uses an opt getter with a default, so a missing key reads as false or
                // 0 instead of throwing; isLoaded is copied later into the handler's busy flag.
                activity.isLoaded = jsonObject.optBoolean("is_first_time_fortune_telling_user", false);
                // Seconds left is kept as lastSeenTime; a value above 0 later sets the handler's
                // finished flag and is passed to both first-bonus banner methods.
                activity.lastSeenTime = jsonObject.optLong("after_one_day_installation_seconds_left", 0L);
                activity.isFavorite = jsonObject.optBoolean("is_my_favorite", false);
                activity.hasHistory = jsonObject.optBoolean("has_my_history", false);
                final FortuneTeller fortuneTeller2 = activity.fortuneTeller;
                // Everything up to the emphasis points is skipped when no teller was delivered.
                if (fortuneTeller2 != null) {
                    //画像をロード
                    ImageLoader.loadImage(activity, fortuneTeller2.getMainAvatarFileUrl(), activity.headerImage);
                    //New Badgeの設定
                    activity.newBadgeLayout.setVisibility(activity.fortuneTeller.isNewFace() ? View.VISIBLE : View.GONE);
                    // The icon must match the server flag before the click listener for the same
                    // teller id is attached.
                    if (activity.isFavorite) {
                        //お気に入りボタン
                        activity.showFavoriteOnIcon();
                    } else {
                        //お気に入り外すボタン
                        activity.showFavoriteOffIcon();
                    }
                    final long tellerUid2 = activity.fortuneTeller.getId();
                    activity.favoriteButton.setClickable(false);
                    activity.favoriteButton.setOnClickListener(new FavoriteClickListener(
                            activity, tellerUid2));
                    // The score is shown with one decimal, e.g. 4.56 gives "4.6"; the case count
                    // is followed by 件, e.g. 12 gives "12件".
                    activity.totalScoreText.setText(String.format("%.1f", activity.fortuneTeller.getAverageReviewScore()));
                    activity.totalReviewText.setText(String.format("%d件", activity.fortuneTeller.getTotalCasesCount()));
                    // Tapping the count opens WordOfThanksActivity with the teller id as the
                    // FortuneTellerId extra.
                    activity.totalReviewText.setOnClickListener(view -> activity.startActivity(new Intent(activity, WordOfThanksActivity.class)
                            .putExtra("FortuneTellerId", activity.fortuneTeller.getId())));
                    //メッセージチャットボタン
                    final FortuneTeller.NewTellerRequiredPoint newPoint =
                            activity.fortuneTeller.getNewTellerRequiredPoint();
                    // The button shows the regular chat price. A new price is treated as present
                    // only when hasNewTellerRequiredPoint is true and the amount is not -1; then
                    // the strike line, balloon and new price text appear.
                    if (!activity.fortuneTeller.isChatDisabled()) {
                        activity.chatButton.setText(String.format(activity.getString(
                                R.string.teller_detail_points_required), activity.fortuneTeller.getTellerRequiredPoint().getAmount()));
                        // The -1 amount means this channel has no new price even when a new price
                        // object exists, so each channel checks its own field separately.
                        if (activity.fortuneTeller.hasNewTellerRequiredPoint() && newPoint.getAmount() != -1) {
                            activity.chatStrikeLine.setVisibility(View.VISIBLE);
                            activity.chatBalloon.setVisibility(View.VISIBLE);
                            // A hidden balloon is switched from GONE to INVISIBLE once any balloon
                            // is visible, so it still takes up its space and the three price rows
                            // keep the same height.
                            if (activity.phoneBalloon.getVisibility() == View.GONE) {
                                activity.phoneBalloon.setVisibility(View.INVISIBLE);
                            }
                            if (activity.mailBalloon.getVisibility() == View.GONE) {
                                activity.mailBalloon.setVisibility(View.INVISIBLE);
                            }
                            activity.chatPriceText.setText(String.format(activity.getString(
                                    R.string.teller_detail_points_required), newPoint.getAmount()));
                        }
                    } else {
                        // When chat is disabled, only the denial text is set; no strike line or
                        // new price is shown.
                        activity.chatButton.setText(activity.getString(R.string.deny_fortune_telling));
                    }
                    // Same pattern as chat, but using the per-minute telephone amounts and the
                    // phone strike line, balloon and price text.
                    if (!activity.fortuneTeller.isTelDisabled()) {
                        activity.phoneButton.setText(String.format(activity.getString(
                                R.string.teller_detail_phone_points_required), activity.fortuneTeller.getTellerRequiredPoint().getAmountTelPerMinute()));
                        if (activity.fortuneTeller.hasNewTellerRequiredPoint() && newPoint.getAmountTelPerMinute() != -1) {
                            activity.phoneStrikeLine.setVisibility(View.VISIBLE);
                            activity.phoneBalloon.setVisibility(View.VISIBLE);
                            if (activity.chatBalloon.getVisibility() == View.GONE) {
                                activity.chatBalloon.setVisibility(View.INVISIBLE);
                            }
                            if (activity.mailBalloon.getVisibility() == View.GONE) {
                                activity.mailBalloon.setVisibility(View.INVISIBLE);
                            }
                            activity.phonePriceText.setText(String.format(activity.getString(
                                    R.string.teller_detail_phone_points_required), newPoint.getAmountTelPerMinute()));
                        }
                    } else {
                        // The denial string is passed through String.format with no arguments, so
                        // it is used as a format pattern.
                        activity.phoneButton.setText(String.format(activity.getString(
                                R.string.deny_fortune_telling)));
                    }
                    // Mail shows its price both when active and when full; if neither holds, the
                    // mail button text is left as it was.
                    if (activity.fortuneTeller.isMailActive()) {
                        activity.mailButton.setText(String.format(activity.getString(
                                R.string.teller_detail_mail_points_required), activity.fortuneTeller.getTellerRequiredPoint().getAmountMail()));
                        if (activity.fortuneTeller.hasNewTellerRequiredPoint() && newPoint.getAmountMail() != -1) {
                            activity.mailStrikeLine.setVisibility(View.VISIBLE);
                            activity.mailBalloon.setVisibility(View.VISIBLE);
                            if (activity.chatBalloon.getVisibility() == View.GONE) {
                                activity.chatBalloon.setVisibility(View.INVISIBLE);
                            }
                            if (activity.phoneBalloon.getVisibility() == View.GONE) {
                                activity.phoneBalloon.setVisibility(View.INVISIBLE);
                            }
                            activity.mailPriceText.setText(String.format(activity.getString(
                                    R.string.teller_detail_mail_points_required), newPoint.getAmountMail()));
                        }
                    } else if (activity.fortuneTeller.isMailFull()) {//郵便ボタン
                        // The full-slots case repeats the active-case price and balloon logic
                        // exactly.
                        activity.mailButton.setText(String.format(activity.getString(
                                R.string.teller_detail_mail_points_required), activity.fortuneTeller.getTellerRequiredPoint().getAmountMail()));
                        if (activity.fortuneTeller.hasNewTellerRequiredPoint() && newPoint.getAmountMail() != -1) {
                            activity.mailStrikeLine.setVisibility(View.VISIBLE);
                            activity.mailBalloon.setVisibility(View.VISIBLE);
                            if (activity.chatBalloon.getVisibility() == View.GONE) {
                                activity.chatBalloon.setVisibility(View.INVISIBLE);
                            }
                            if (activity.phoneBalloon.getVisibility() == View.GONE) {
                                activity.phoneBalloon.setVisibility(View.INVISIBLE);
                            }
                            activity.mailPriceText.setText(String.format(activity.getString(
                                    R.string.teller_detail_mail_points_required), newPoint.getAmountMail()));
                        }
                    }
                    // A blocked teller opens the block dialog with false; the rest of the binding
                    // still runs.
                    if (activity.fortuneTeller.getMeta().isBlocked()) {
                        activity.showBlockDialog(false);
                    }
                    final FortuneTeller vaucherTeller = activity.fortuneTeller;
                    // The voucher banner appears only on a NORMAL banner type and when the teller
                    // has a free ticket. It gets a click dispatcher, a close listener and a
                    // listener on the app bar's offset changes.
                    if (activity.flexibleType == BannerType.NORMAL && vaucherTeller.hasFreeTicket()) {
                        final AppBarLayout appBarLayout = (AppBarLayout) activity.findViewById(R.id.appBar);
                        final PhoneVoucherBannerView phoneVoucherBannerView = (PhoneVoucherBannerView) activity.findViewById(R.id.voucherBannerView);
                        phoneVoucherBannerView.setVisibility(View.VISIBLE);
                        phoneVoucherBannerView.setOnClickListener(new DispatchingClickListener(0, activity, vaucherTeller));
                        phoneVoucherBannerView.setCloseBannerListener(new MailEditResultCallback(phoneVoucherBannerView));
                        appBarLayout.addOnOffsetChangedListener(new VoucherBannerOffsetListener(phoneVoucherBannerView));
                    }
                    // Mode 1 and mode 2 instances go to TellerActions; cancelling through mode 1
                    // clears the chat request id, and cancelling through mode 2 clears the
                    // telephone id and token.
                    final FortuneTellerDetailCallback completionCallback = new FortuneTellerDetailCallback(activity, 1);
                    final FortuneTellerDetailCallback ticketCallback = new FortuneTellerDetailCallback(activity, 2);
                    // Each launch extra is read only if present, otherwise null is passed to
                    // TellerActions.
                    final SearchScope searchScopeTypeFromName = activity.getIntent().hasExtra("search_scope_type") ?
                            SearchScope.getSearchScopeType(this.activity.getIntent().getStringExtra("search_scope_type")) : null;
                    // The TopScreenBanner extra is a string converted to a TopScreenBanner through
                    // the object that UnreadCounts.createGson() returns; without the extra, null
                    // is used.
                    final TopScreenBanner topScreenBanner =
                            this.activity.getIntent().hasExtra("TopScreenBanner") ? (TopScreenBanner) UnreadCounts.createGson().getGson().b(TopScreenBanner.class, this.activity.getIntent().getStringExtra("TopScreenBanner")) : null;
                    final String stringExtra = this.activity.getIntent().hasExtra("TopScreenTypeName")
                            ? this.activity.getIntent().getStringExtra("TopScreenTypeName") : null;
                    // A new TellerActions replaces any earlier handler, and all code below
                    // configures this instance, so it must be built before any button listener is
                    // bound.
                    this.activity.resultHandler = new TellerActions(activity, this.activity.fortuneTeller, completionCallback, ticketCallback, searchScopeTypeFromName, topScreenBanner, stringExtra);
                    // The effective chat price is the regular amount unless a new amount other
                    // than -1 exists, e.g. regular 300 and new 200 give 200, while new -1 keeps
                    // 300; it is stored in retryCount.
                    int price = this.activity.fortuneTeller.getTellerRequiredPoint().getAmount();
                    final FortuneTeller.NewTellerRequiredPoint newPoint2 = this.activity.fortuneTeller.getNewTellerRequiredPoint();
                    if (this.activity.fortuneTeller.hasNewTellerRequiredPoint() && newPoint2.getAmount() != -1) {
                        price = newPoint2.getAmount();
                    }
                    this.activity.resultHandler.retryCount = price;
                    // On a recommend screen only the request label and the request and cancel
                    // buttons are bound here. Otherwise the launch source is recorded and the
                    // chat, mail and phone buttons get their listeners and status looks.
                    if (this.activity.hasUralaRecommend()) {
                        // The label uses the new amount when present and not -1, otherwise the
                        // regular amount; if the regular point is null the label keeps its text.
                        if (activity.fortuneTeller.hasNewTellerRequiredPoint()) {
                            final FortuneTeller.NewTellerRequiredPoint newPoint3 = activity.fortuneTeller.getNewTellerRequiredPoint();
                            if (newPoint3.getAmount() != -1) {
                                activity.uralaRequestLabel.setText(String.format(activity.getString(R.string.recommend_teller_points_required), newPoint3.getAmount()));
                            } else {
                                final TellerRequiredPoint requiredPoint = activity.fortuneTeller.getTellerRequiredPoint();
                                if (requiredPoint != null) {
                                    activity.uralaRequestLabel.setText(String.format(activity.getString(R.string.recommend_teller_points_required), requiredPoint.getAmount()));
                                }
                            }
                        } else {
                            final TellerRequiredPoint requiredPoint2 = activity.fortuneTeller.getTellerRequiredPoint();
                            if (requiredPoint2 != null) {
                                activity.uralaRequestLabel.setText(String.format(activity.getString(R.string.recommend_teller_points_required), requiredPoint2.getAmount()));
                            }
                        }
                        final TellerActions uralaHandler = activity.resultHandler;
                        final View uralaRequestButton = activity.uralaRequestButton;
                        final FortuneTeller fortuneTeller3 = activity.fortuneTeller;
                        final long uralaRecommendId =
                                activity.uralaRecommendId;
                        final String uralaFromPage =
                                activity.uralaFromPage;
                        // The request button carries the handler, the page it came from, the
                        // teller and the recommend id, all captured at this moment.
                        uralaRequestButton.setOnClickListener(new ChatButtonClickListener(uralaHandler,
                                uralaFromPage, fortuneTeller3, uralaRecommendId));
                        // The cancel button uses the detail click listener with index 0; the
                        // history button below uses index 1.
                        activity.uralaCancelButton.setOnClickListener(new FortuneTellerDetailClickListener(activity, 0));
                        // The found-teller alert shows only when the intent's flags do not have
                        // that bit set and savedState is null, so a recreated screen does not show
                        // it again.
                        if ((activity.getIntent().getFlags() & 67108864) == 0 && activity.savedState == null) {
                            final Sneaker downstairs = Sneaker.d(activity);
                            downstairs.c = 5000;
                            // The layout is inflated against the view returned by downstairs.a()
                            // without being attached; it is passed to downstairs.c below only if
                            // both child views are found.
                            final View inflate = LayoutInflater.from(activity).inflate(R.layout.alert_diagnosis_completion, downstairs.a(), false);
                            inflate.setOnClickListener(new MultiActionClickListener2(0, activity, downstairs));
                            final TextView textView = (TextView) inflate.findViewById(R.id.message);
                            final RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.alert);
                            // If either the message or the alert view is missing from the layout,
                            // no alert is shown.
                            if (textView != null && relativeLayout != null) {
                                textView.setText("おすすめの鑑定師が\n見つかりました！");
                                relativeLayout.setBackgroundColor(Color.parseColor("#F265297F"));
                                downstairs.c(inflate);
                            }
                        }
                    } else {
                        // The launch source is recorded in pendingMessage. Only the first matching
                        // extra counts, in the order ranking, chat search, appeal, webview,
                        // diagnosis; with none of them, pendingMessage is not changed here.
                        if (activity.getIntent() != null) {
                            if (activity.getIntent().hasExtra("EXTRA_LAUNCH_FROM_CHAT_RANKING_TYPE")) {
                                final TellerActions resultHandler = activity.resultHandler;
                                final String stringExtra2 = activity.getIntent().getStringExtra("EXTRA_LAUNCH_FROM_CHAT_RANKING_TYPE");
                                // A ranking extra with a null value leaves pendingMessage as it
                                // was.
                                if (stringExtra2 != null) {
                                    resultHandler.pendingMessage = stringExtra2;
                                }
                            } else if (activity.getIntent().hasExtra("EXTRA_LAUNCH_FROM_CHAT_SEARCH") && activity.getIntent().getBooleanExtra("EXTRA_LAUNCH_FROM_CHAT_SEARCH", false)) {
                                // The chat-search source also needs the boolean extra to be true,
                                // and it stores an optional search-from value in savedTitle.
                                activity.resultHandler.pendingMessage = "chat_search";
                                if (activity.getIntent().hasExtra("extra_search_from")) {
                                    final String stringExtra3 = activity.getIntent().getStringExtra("extra_search_from");
                                    final TellerActions resultHandler2 = activity.resultHandler;
                                    if (stringExtra3 != null) {
                                        resultHandler2.savedTitle = stringExtra3;
                                    }
                                }
                            } else if (activity.getIntent().hasExtra("EXTRA_LAUNCH_FROM_APPEAL_MESSAGE")) {
                                activity.resultHandler.pendingMessage = "appeal_message";
                            } else if (activity.getIntent().hasExtra("EXTRA_LAUNCH_FROM_WEBVIEW")) {
                                activity.resultHandler.pendingMessage = "webview";
                            } else if (activity.getIntent().hasExtra("EXTRA_LAUNCH_FROM_DIAGNOSIS")) {
                                // A diagnosis launch logs an analytics event with the teller name,
                                // then on a fresh start builds a ConfirmDialog from the extra's
                                // JSON.
                                if (activity.fortuneTeller != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("name", activity.fortuneTeller.getName());
                                    AppHelpers.logAnalyticsEventWithParams(activity, "tap_osusume_shindan", bundle);
                                }
                                activity.resultHandler.pendingMessage = "diagnosis";
                                if (activity.savedState == null) {
                                    // If the extra is not valid JSON, the exception is swallowed
                                    // and no dialog is shown; pendingMessage is still diagnosis.
                                    try {
                                        final String stringExtra4 = activity.getIntent().getStringExtra("EXTRA_LAUNCH_FROM_DIAGNOSIS");
                                        if (stringExtra4 != null) {
                                            ConfirmDialog dialog = new ConfirmDialog(activity, new JSONObject(stringExtra4), new MailEditResultCallback(activity));
                                            dialog.show();
                                        }
                                    } catch (JSONException ex) {
                                    }
                                }
                            }
                        }
                        // This block rewrites the chat button set earlier, using only the regular
                        // amount. Active and paused states keep it clickable; the remaining state
                        // shows the denial text.
                        final TellerActions resultHandler3 = activity.resultHandler;
                        final Button chatButton2 = activity.chatButton;
                        final ImageView chatIcon = activity.chatIcon;
                        final TextView chatIconText = activity.chatIconText;
                        final View chatButtonLayout = activity.chatButtonLayout;
                        final FortuneTeller fortuneTeller4 = activity.fortuneTeller;
                        // Mode 0 is bound first; only the paused state replaces it with mode 1.
                        // The inactive state keeps mode 0 but clears clickable after the listener
                        // is set, so taps do nothing.
                        chatButton2.setOnClickListener(new FortuneTellerClickListener(0, resultHandler3, fortuneTeller4));
                        final int amount2 = fortuneTeller4.getTellerRequiredPoint().getAmount();
                        final boolean chatActive2 = fortuneTeller4.isChatActive();
                        final Context mContext = resultHandler3.activity;
                        if (chatActive2) {
                            chatButton2.setClickable(true);
                            chatButton2.setTextColor(mContext.getResources().getColor(R.color.text_white));
                            chatButton2.setText(String.format(mContext.getString(R.string.teller_detail_points_required), amount2));
                            chatIcon.setImageDrawable(mContext.getResources().getDrawable(2131231188));
                            chatIconText.setTextColor(mContext.getResources().getColor(R.color.text_white));
                            // If no button text item can be loaded, the icon caption is empty.
                            final ButtonTextItem loadButtonTextItem = TellerActions.loadButtonTextItem();
                            chatIconText.setText(loadButtonTextItem != null ? loadButtonTextItem.getChat() : "");
                            chatButtonLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_status_active));
                        } else if (fortuneTeller4.isChatPaused()) {
                            chatIcon.setImageDrawable(mContext.getResources().getDrawable(2131231189));
                            chatIconText.setText("リクエストする");
                            chatIconText.setTextColor(mContext.getResources().getColor(R.color.text_deeppurple));
                            chatButtonLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_teller_status_request));
                            chatButton2.setOnClickListener(new FortuneTellerClickListener(1, resultHandler3, fortuneTeller4));
                            chatButton2.setClickable(true);
                            chatButton2.setTextColor(mContext.getResources().getColor(R.color.text_deeppurple));
                            chatButton2.setText(String.format(mContext.getString(R.string.teller_detail_points_required), amount2));
                            // Each load that shows the chat-paused state sends this analytics
                            // screen event.
                            AbstractStream.trackAnalyticsEvent("【画面】占い師詳細（チャット制限中）");
                        } else {
                            // Inactive chat shows a paused-style background with a plain caption
                            // and no price.
                            chatButton2.setClickable(false);
                            chatButton2.setText(R.string.deny_fortune_telling);
                            chatButton2.setTextColor(mContext.getResources().getColor(R.color.text_white));
                            chatIcon.setImageDrawable(mContext.getResources().getDrawable(2131231187));
                            chatIconText.setText("チャット");
                            chatIconText.setTextColor(mContext.getResources().getColor(R.color.text_white));
                            chatButtonLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_status_paused));
                        }

                        // The mail listener is TapActionListener 14 in every state, but only an
                        // active teller keeps the button clickable. The full and unavailable
                        // states differ only in caption and button text.
                        final TellerActions resultHandler4 = activity.resultHandler;
                        final Button mailButton2 = activity.mailButton;
                        final ImageView mailIcon = activity.mailIcon;
                        final TextView mailIconText = activity.mailIconText;
                        final View mailButtonLayout = activity.mailButtonLayout;
                        final FortuneTeller fortuneTeller5 = activity.fortuneTeller;
                        mailButton2.setOnClickListener(new TapActionListener(14, resultHandler4, fortuneTeller5));
                        final boolean mailActive = fortuneTeller5.isMailActive();
                        final Context mContext2 = resultHandler4.activity;
                        if (mailActive) {
                            mailButton2.setClickable(true);
                            mailButton2.setText(String.format(mContext2.getString(R.string.teller_detail_mail_points_required), fortuneTeller5.getTellerRequiredPoint().getAmountMail()));
                            mailIcon.setImageDrawable(mContext2.getResources().getDrawable(2131231275));
                            mailIconText.setTextColor(mContext2.getResources().getColor(R.color.text_white));
                            final ButtonTextItem loadButtonTextItem2 = TellerActions.loadButtonTextItem();
                            mailIconText.setText(loadButtonTextItem2 != null ? loadButtonTextItem2.getMail() : "");
                            mailButtonLayout.setBackground(mContext2.getResources().getDrawable(R.drawable.shape_status_active));
                        } else if (fortuneTeller5.isMailFull()) {
                            mailButton2.setClickable(false);
                            mailButton2.setText(String.format(mContext2.getString(R.string.teller_detail_mail_points_required), fortuneTeller5.getTellerRequiredPoint().getAmountMail()));
                            mailIcon.setImageDrawable(mContext2.getResources().getDrawable(2131231274));
                            mailIconText.setText("メール枠満席");
                            mailIconText.setTextColor(mContext2.getResources().getColor(R.color.text_white));
                            mailButtonLayout.setBackground(mContext2.getResources().getDrawable(R.drawable.shape_status_paused));
                        } else {
                            mailButton2.setClickable(false);
                            mailButton2.setText(mContext2.getResources().getText(R.string.deny_fortune_telling));
                            mailIcon.setImageDrawable(mContext2.getResources().getDrawable(2131231274));
                            mailIconText.setText("メール");
                            mailIconText.setTextColor(mContext2.getResources().getColor(R.color.text_white));
                            mailButtonLayout.setBackground(mContext2.getResources().getDrawable(R.drawable.shape_status_paused));
                        }
                        // 電話ボタン
                        final TellerActions resultHandler5 = activity.resultHandler;
                        // Phone follows the chat pattern: listener 0 by default, replaced by 1
                        // when paused, and not clickable when neither active nor paused.
                        final Button phoneButton2 = activity.phoneButton;
                        final ImageView phoneIcon = activity.phoneIcon;
                        final TextView phoneIconText = activity.phoneIconText;
                        final View phoneButtonLayout = activity.phoneButtonLayout;
                        phoneButton2.setOnClickListener(new TellerPhoneClickListener(resultHandler5, 0));

                        // Price and status are read from the handler's teller field, not from the
                        // activity field used for chat and mail.
                        final FortuneTeller mTeller = resultHandler5.teller;
                        final int amountTelPerMinute = mTeller.getTellerRequiredPoint().getAmountTelPerMinute();
                        final boolean telActive = mTeller.isTelActive();
                        final Context mContext3 = resultHandler5.activity;
                        if (telActive) {
                            phoneButton2.setClickable(true);
                            phoneButton2.setText(String.format(mContext3.getString(R.string.teller_detail_phone_points_required), amountTelPerMinute));
                            phoneButton2.setTextColor(mContext3.getResources().getColor(R.color.text_white));
                            phoneIcon.setImageDrawable(mContext3.getResources().getDrawable(2131231371));
                            phoneIconText.setTextColor(mContext3.getResources().getColor(R.color.text_white));
                            final ButtonTextItem loadButtonTextItem3 = TellerActions.loadButtonTextItem();
                            phoneIconText.setText(loadButtonTextItem3 != null ? loadButtonTextItem3.getTel() : "");
                            phoneButtonLayout.setBackground(mContext3.getResources().getDrawable(R.drawable.shape_status_active));
                        } else if (mTeller.isTelPaused()) {
                            phoneIcon.setImageDrawable(mContext3.getResources().getDrawable(2131231372));
                            phoneIconText.setText("リクエストする");
                            phoneIconText.setTextColor(mContext3.getResources().getColor(R.color.text_deeppurple));
                            phoneButtonLayout.setBackground(mContext3.getResources().getDrawable(R.drawable.shape_teller_status_request));
                            phoneButton2.setOnClickListener(new TellerPhoneClickListener(resultHandler5, 1));
                            phoneButton2.setClickable(true);
                            phoneButton2.setText(String.format(mContext3.getString(R.string.teller_detail_phone_points_required), amountTelPerMinute));
                            phoneButton2.setTextColor(mContext3.getResources().getColor(R.color.text_deeppurple));
                            // Each load that shows the phone-paused state sends this analytics
                            // screen event.
                            AbstractStream.trackAnalyticsEvent("【画面】占い師詳細（電話制限中）");
                        } else {
                            phoneButton2.setClickable(false);
                            phoneButton2.setText(mContext3.getResources().getString(R.string.deny_fortune_telling));
                            phoneButton2.setTextColor(mContext3.getResources().getColor(R.color.text_white));
                            phoneIcon.setImageDrawable(mContext3.getResources().getDrawable(2131231370));
                            phoneIconText.setText("電話");
                            phoneIconText.setTextColor(mContext3.getResources().getColor(R.color.text_white));
                            phoneButtonLayout.setBackground(mContext3.getResources().getDrawable(R.drawable.shape_status_paused));
                        }
                    }
                    // The first-time flag is copied only when true, so a false value leaves the
                    // handler's busy flag unchanged.
                    if (activity.isLoaded) {
                        activity.resultHandler.busy = activity.isLoaded;
                    }
                    // Any positive seconds-left value marks the handler finished; 0 or a missing
                    // key leaves it unchanged.
                    if (activity.lastSeenTime > 0) {
                        activity.resultHandler.finished = true;
                    }
                    // A pending request is resumed once: the flag is cleared first, so a later
                    // load does not start a second timer.
                    if (activity.hasActiveRequest) {
                        activity.hasActiveRequest = false;
                        // The chat request id is checked before the telephone id; if both are 0 no
                        // timer starts, and the remaining-seconds value is passed to the timer.
                        if (activity.fortuneTellingRequestId != 0L) {
                            if (activity.hasUralaRecommend()) {
                                final TellerActions resultHandler6 = activity.resultHandler;
                                final long newUid = activity.fortuneTellingRequestId;
                                final FortuneTeller fortuneTeller6 = activity.fortuneTeller;
                                final int secondsRemaining = activity.secondsRemaining;
                                // The recommend and normal chat timers differ only in the boolean
                                // given to the completion object; the message text is the same.
                                resultHandler6.startWaitingTimer(newUid, fortuneTeller6, new com.android.billingclient.api.i0_2(10, resultHandler6, true), "鑑定師の応答待ちです\nそのままお待ちください\n\n他のアプリを開いても\n申請は途切れません", secondsRemaining);
                            } else {
                                final TellerActions resultHandler7 = activity.resultHandler;
                                final long newUid2 = activity.fortuneTellingRequestId;
                                final FortuneTeller fortuneTeller7 = activity.fortuneTeller;
                                final int secondsRemaining2 = activity.secondsRemaining;
                                resultHandler7.startWaitingTimer(newUid2, fortuneTeller7, new com.android.billingclient.api.i0_2(10, resultHandler7, false), "鑑定師の応答待ちです\nそのままお待ちください\n\n他のアプリを開いても\n申請は途切れません", secondsRemaining2);
                            }
                        } else if (activity.telephoneRequestId != 0L) {
                            final TellerActions resultHandler8 = activity.resultHandler;
                            final long newUid3 = activity.telephoneRequestId;
                            final FortuneTeller fortuneTeller8 = activity.fortuneTeller;
                            final int secondsRemaining3 = activity.secondsRemaining;
                            // The telephone wait message differs from the chat one by warning that
                            // closing the app may stop the incoming call.
                            resultHandler8.startWaitingTimer(newUid3, fortuneTeller8, new w00(resultHandler8, 10), "鑑定師の応答待ちです\n\nアプリを閉じると着信されない\n場合がございますので\nそのままお待ちください", secondsRemaining3);
                        }
                    }
                    // The history button is enabled only when the server says the user has
                    // history, and its icon background switches to match.
                    if (activity.hasHistory) {
                        activity.historyIcon.setBackground(activity.getResources().getDrawable(R.drawable.btn_history_on));
                        activity.tellingHistoryButton.setEnabled(true);
                    } else {
                        activity.historyIcon.setBackground(activity.getResources().getDrawable(R.drawable.btn_history_off));
                        activity.tellingHistoryButton.setEnabled(false);
                    }
                    activity.tellingHistoryButton.setOnClickListener(new FortuneTellerDetailClickListener(activity, 1));
                    // For the two voucher banner types, the phone button is tapped in code right
                    // after binding, so it runs whichever phone listener was set above.
                    if (this.activity.flexibleType == BannerType.VOUCHER_REJECT || this.activity.flexibleType == BannerType.VOUCHER_CONFIRM) {
                        this.activity.phoneButton.performClick();
                    }
                }
                // Emphasis points are shown only for a non-null, non-empty list; this check and
                // the karte block below run outside the null-teller guard.
                if (activity.fortuneTeller.getTellingEmphasizePoints() != null && activity.fortuneTeller.getTellingEmphasizePoints().size() != 0) {
                    activity.emphasizePointLayout.setVisibility(View.VISIBLE);
                    final ArrayList<FortuneTellingPoint> list = new ArrayList<FortuneTellingPoint>();
                    for (final FortuneTellingPoint fortuneTellingPoint : (ArrayList<FortuneTellingPoint>) activity.fortuneTeller.getTellingEmphasizePoints()) {
                        final String type2 = fortuneTellingPoint.getType();
                        // A method-type point fills the single method row, so a later one
                        // overwrites an earlier one. Style points are collected in order; any
                        // other type is skipped.
                        switch (type2) {
                            case "fortune_telling_method": {
                                activity.tellingMethodLayout.setVisibility(View.VISIBLE);
                                activity.tellingMethodText.setText(fortuneTellingPoint.getName());
                                continue;
                            }
                            case "fortune_telling_style": {
                                list.add(fortuneTellingPoint);
                                continue;
                            }
                        }
                    }
                    // Only the first two style points are shown, in slots 1 and 2; further ones
                    // are dropped. A point with uid 110000 also shows the beginner icon in its
                    // slot.
                    if (list.size() > 0) {
                        final FortuneTellingPoint fortuneTellingPoint2 = list.get(0);
                        activity.tellingStyle1Layout.setVisibility(View.VISIBLE);
                        if (fortuneTellingPoint2.getUid() == 110000L) {
                            activity.tellingStyle1Icon.setImageResource(R.drawable.ic_welcome_beginners);
                            activity.tellingStyle1Icon.setVisibility(View.VISIBLE);
                        }
                        activity.tellingStyle1Text.setText(fortuneTellingPoint2.getName());
                    }
                    if (list.size() > 1) {
                        final FortuneTellingPoint fortuneTellingPoint2 = list.get(1);
                        activity.tellingStyle2Layout.setVisibility(View.VISIBLE);
                        if (fortuneTellingPoint2.getUid() == 110000L) {
                            activity.tellingStyle2Icon.setImageResource(R.drawable.ic_welcome_beginners);
                            activity.tellingStyle2Icon.setVisibility(View.VISIBLE);
                        }
                        activity.tellingStyle2Text.setText(fortuneTellingPoint2.getName());
                    }
                }

                //カルテ案内の表示
                boolean isKarteEnabled = activity.fortuneTeller.getMeta().hasUserKarteInfo();
                // The overlay views are looked up on every load. The overlay is visible only when
                // the user has karte info, and both listeners get that flag with index 0 or 1.
                activity.floatingActionButton = (FloatingActionButton) activity.findViewById(R.id.btnClose);
                activity.imageView = (ImageView) activity.findViewById(R.id.karteGuide);
                activity.relativeLayout = (RelativeLayout) activity.findViewById(R.id.rlOverlay);
                activity.relativeLayout.setVisibility(isKarteEnabled ? View.VISIBLE : View.GONE);
                activity.floatingActionButton.setOnClickListener(new DallaRenClickListener(activity, isKarteEnabled, 0));
                activity.imageView.setOnClickListener(new DallaRenClickListener(activity, isKarteEnabled, 1));

                //バナーの情報を読み込む
                boolean bannerNotDisplay = activity.hasUralaRecommend() || this.activity.getIntent().hasExtra("EXTRA_LAUNCH_FROM_DIAGNOSIS") || activity.fortuneTeller.getMeta().hasUserKarteInfo();
                // First-bonus banner and timer are skipped on a recommend screen, after a
                // diagnosis launch, or when karte info exists; otherwise both get lastSeenTime.
                if (!bannerNotDisplay) {
                    activity.showFirstBonusBanner(activity.lastSeenTime);
                    activity.showFirstBonusTimer(activity.lastSeenTime);
                }
                // Loading is marked finished only after all binding and timers are done; onStart
                // in mode 0 also clears it.
                activity.isLoading = false;
                return;
            default:
                // In every mode other than 0, the result is read as notification settings; when
                // EVENT_SETTING_3 is off, a dialog is shown starting from the favorite-register
                // point.
                final NotificationSetting notificationSettingProvider = (NotificationSetting) result;
                if (!notificationSettingProvider.isSettingEnabled("EVENT_SETTING_3")) {
                    final ConfirmDialog confirmDialog3 = new ConfirmDialog(activity, new MultiActionClickListener(this, 3), new SimpleActionClickListener(1));
                    confirmDialog3.updateStartPoint(PhoneChatAction.FAVORITE_REGISTER_BTN);
                    confirmDialog3.show();
                    // After the dialog is shown, the shared preferences source, the
                    // OFF_NOTIFICATION_CHECK_ON_FAVORITE_BTN key and true are passed on; nothing
                    // is done when the setting is already on.
                    androidx.media3.common.f_2.o(
                            (SharedPreferences) IxrerexApp.instance.appModule.source,
                            "OFF_NOTIFICATION_CHECK_ON_FAVORITE_BTN",
                            true
                    );
                }
                return;
        }
    }

    @Override
    public final void onCancel() {
        // Mode 1 clears only the chat request id, which onPointsChanged set. Modes 0 and 2 fall to
        // default and clear the telephone id and token set by onTelephoneStarted.
        switch (this.mode) {
            case 1:
                this.activity.fortuneTellingRequestId = 0L;
                return;
            default:
                this.activity.telephoneRequestId = 0L;
                this.activity.twilioToken = "";
                return;
        }
    }

    @Override
    public final void onStart() {
        // Only the mode-0 loader clears isLoading when started; other modes ignore onStart.
        switch (this.mode) {
            case 0:
                this.activity.isLoading = false;
                return;
            default:
                return;
        }
    }


    @Override
    public final void onTelephoneStarted(long requestId, String twilioToken) {
        // The id and token are kept until onCancel with a mode other than 1 resets them to 0 and
        // an empty string.
        this.activity.telephoneRequestId = requestId;
        this.activity.twilioToken = twilioToken;
    }

    @Override
    public final void onPointsChanged(long requestId) {
        // The stored id is what a later mode-0 load checks when hasActiveRequest is set; a mode-1
        // onCancel resets it to 0.
        this.activity.fortuneTellingRequestId = requestId;
    }

    @Override
    public final void onHistoryLoaded(TelephoneHistoryShort telephoneHistoryShort) {
        // The loaded history and the activity's current teller are handed on together with the
        // activity; nothing is stored on this object.
        com.google.android.gms.internal.play_billing.g0_2.i(this.activity, telephoneHistoryShort, this.activity.fortuneTeller);
    }
}
