/*
 * Routes a View click to one of many screen actions, chosen by the kind number fixed at
 * construction. Each kind expects target and extra to be particular classes, and onClick casts
 * them without checks, so a listener built with a mismatched pair throws ClassCastException only
 * when clicked. Most branches do one of three things: forward to a holder or adapter callback when
 * one is set, open another activity with data copied into Intent extras, or reset a profile field
 * after closing a choice dialog. Any kind outside 0 to 20 records a like on an FAQ item.
 */
package app.ui.tap;

import app.firebase.bridge.EventTracker;

import app.api.TellerActions;
import app.api.UnreadCounts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.support.AppHelpers;

import app.dialog.AlertDialogHandle;
import app.dialog.TellerSelectDialog;
import app.dialog.TellerSelectListener;

import com.android.billingclient.api.i0_2;
import com.facebook.login.f_2;
import com.google.android.gms.internal.ads.ly;
import com.google.android.gms.internal.ads.w00;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.plus.PlusOneButton;
import com.google.protobuf.v1_2;

import java.util.ArrayList;

import jp.veltador.dallaren.DispatchingClickListener;
import jp.veltador.dallaren.FortuneTellerDetailActivity;
import jp.veltador.dallaren.FortuneTellingHistoryDetailActivity;
import jp.veltador.dallaren.GiftPreparationActivity;
import jp.veltador.dallaren.MultiPurposeDialogClickListener;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.UralaRecommendMessageTemplateActivity;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;
import jp.veltador.dallaren.couchdb.model.FortuneTellingHistoryShort;
import jp.veltador.dallaren.couchdb.model.FortuneTellingPoint;
import jp.veltador.dallaren.couchdb.model.GiftModel;
import jp.veltador.dallaren.couchdb.model.NewsFromTeller;
import jp.veltador.dallaren.couchdb.model.TemplateMessage;
import jp.veltador.dallaren.couchdb.model.TopScreenBanner;
import jp.veltador.dallaren.couchdb.model.UralaRecommendMessageTemplate;
import jp.veltador.dallaren.couchdb.model.User;
import jp.veltador.dallaren.couchdb.model.UserNewsFromTellerShort;
import jp.veltador.dallaren.fragment.ChoiceDialogCallbacks;
import jp.veltador.dallaren.fragment.ChoiceDialogListener;
import jp.veltador.dallaren.fragment.FavoriteNewsFragment;
import jp.veltador.dallaren.fragment.FortuneTellingHistoriesFragment;
import jp.veltador.dallaren.fragment.NewsFromTellerFragment;
import jp.veltador.dallaren.fragment.ProfileFieldCallbacks;
import jp.veltador.dallaren.fragment.UserBasicInfoFragment;
import jp.veltador.dallaren.fragment.UserInfoCallback;
import jp.veltador.dallaren.fragment.ProfileEditFragment;
import jp.renrevex.apphelp.view.AHFaqItemDetailActivity;

import org.json.JSONArray;

import app.tracking.ClickType;

import app.request.RequestParams;

import app.flow.ActivityLogger;

import app.chat.ui.BannerHolder;
import app.chat.ui.CategoryViewHolder;
import app.chat.ui.FriendViewHolder;
import app.chat.ui.GiftAndMenuAdapter;
import app.chat.ui.HistoryAdapter;
import app.chat.ui.HistoryAdapter2;
import app.chat.ui.MultiModeListAdapter;

import app.ui.teller.PreviewViewHolder;
import app.ui.teller.SimpleViewHolder;
import app.ui.teller.TellerViewHolder;
import app.ui.teller.TemplateViewHolder;

import app.click.ClickHandler;

import app.net.stream.AbstractStream;

import app.ads.DialogClickListener2;

import http.HttpClient2;

import app.faqdb.FaqDatabase;
import app.faqdb.FaqWriter;

import app.faqmodel.FaqCounters;

/**
 * kind の値に応じて target と extra を使った処理を振り分けるクリックリスナーです。
 */
public final class TapActionListener implements View.OnClickListener, TapAction {
    /**
     * Object the branch works on; its expected class depends on kind, for example a PlusOneButton
     * for kind 0 or a TellerSelectDialog for kind 15.
     */
    public final Object target;
    /**
     * Per-kind payload such as the clicked row's model, the dialog to dismiss, or another
     * TapActionListener for kind 0; kinds 0 and 15 explicitly handle it being null.
     */
    public final Object extra;
    /**
     * Branch selector read on every click; values 0 to 20 have their own case and any other value
     * falls to the FAQ-like default.
     */
    public final int kind;

    /**
     * Nothing is validated here, so a target or extra of the wrong class only fails later, inside
     * onClick.
     */
    public TapActionListener(int primary, Object data, Object extra) {
        this.kind  = primary;
        this.target = data;
        this.extra  = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                PlusOneButton pb = (PlusOneButton) this.target;
                // The Intent to launch is read from the tag of pb.b; a null tag makes both paths
                // below do nothing.
                Intent intent = (Intent) pb.b.getTag();
                // When extra is another listener, that listener's button supplies the context and
                // pb2.d is passed as the request code instead of this button's values.
                if (extra != null) {
                    TapActionListener wrapperLisn = (TapActionListener) extra;
                    PlusOneButton pb2 = (PlusOneButton) wrapperLisn.target;
                    Context ctx = pb2.getContext();
                    // Only an Activity can start another for a result; any other context silently
                    // skips the launch.
                    if (ctx instanceof Activity && intent != null) {
                        ((Activity) ctx).startActivityForResult(intent, pb2.d);
                    }
                } else {
                    PlusOneButton btn = (PlusOneButton) this.target;
                    Context ctx = btn.getContext();
                    if (ctx instanceof Activity && intent != null) {
                        ((Activity) ctx).startActivityForResult(intent, btn.d);
                    }
                }
                break;
            case 1:
                ClickHandler ch = (ClickHandler) this.target;
                // Reporting the click is optional, but handleClick runs in either case, with extra
                // cast to the calling Activity.
                if (ch.listener != null) {
                    ((EventTracker) ch.listener).track(ClickType.CLICK);
                }
                ClickHandler.handleClick(ch, (Activity) extra);
                break;
            case 2:
                BannerHolder holder = (BannerHolder) this.target;
                // This and the similar holder branches (3, 8, 10 to 13) do nothing when no row
                // callback is set.
                if (holder.adapter.itemLongListener != null) {
                    holder.adapter.itemLongListener.onItemAction(v, (TopScreenBanner) extra);
                }
                break;
            case 3:
                FriendViewHolder fh = (FriendViewHolder) this.target;
                if (fh.dataHolder != null) {
                    fh.dataHolder.onItemAction(v, (FortuneTellerShort) extra);
                }
                break;
            case 4:
                HistoryAdapter2 ha2 = (HistoryAdapter2) this.target;
                UserInfoCallback historyCallback = (UserInfoCallback) ha2.selectionListener;
                // With a callback attached, the row model is serialized to JSON with the shared
                // Gson and passed to the detail screen as a string extra.
                if (historyCallback != null) {
                    FortuneTellingHistoryShort historyShort = (FortuneTellingHistoryShort) extra;
                    String historyJson = UnreadCounts.createGson().getGson().toJson(historyShort);
                    FortuneTellingHistoriesFragment historiesFragment = historyCallback.fragment;
                    Intent historyIntent = new Intent(historiesFragment.getActivity(), FortuneTellingHistoryDetailActivity.class);
                    historyIntent.putExtra("FortuneTellingHistoryShort", historyJson);
                    // A recommendId of 0 means there is no recommendation context, so that extra
                    // is left out; a null or empty fromPage is skipped the same way.
                    long recommendId = historiesFragment.recommendId;
                    if (recommendId != 0L) {
                        historyIntent.putExtra("UralaRecommendId", recommendId);
                    }
                    String fromPage = historiesFragment.fromPage;
                    if (fromPage != null && !fromPage.isEmpty()) {
                        historyIntent.putExtra("UralaRecommendFromPage", historiesFragment.fromPage);
                    }
                    historiesFragment.startActivity(historyIntent);
                } else if (v.getParent() instanceof AdapterView) {
                    // Outside the fragment the row's list opens the detail, through its own item
                    // click listener (FortuneTellingHistoriesActivity's).
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    // The position is looked up from the row view itself, because this listener
                    // does not hold a row index.
                    int position = list.getPositionForView(v);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                }
                break;
            case 5:
                GiftAndMenuAdapter ga = (GiftAndMenuAdapter) this.target;
                // While the earlier points dialog is still on screen, further taps are ignored so
                // dialogs do not stack.
                if (ga.menuOwner != null && ((AlertDialog) ga.menuOwner).isShowing()) {
                    break;
                }
                GiftModel giftModel = (GiftModel) extra;
                // Only a cost strictly above the balance blocks the gift: a 300-point gift with
                // 200 points shows the buy dialog, while exactly 300 points goes ahead.
                if (giftModel.getPointPerGift() > IxrerexApp.getLoggedInUser().getPoint()) {
                    // The dialog is stored in ga.menuOwner so the isShowing check above can see it
                    // on the next tap; it is made non-cancelable, so only its buttons close it.
                    ga.menuOwner = new AlertDialog.Builder((Context) ga.host)
                            .setTitle("")
                            .setMessage("ポイントが不足しています。\nポイントを購入してください。")
                            .setPositiveButton(R.string.buy_now, new DialogClickListener2(this, 3))
                            .setNegativeButton("閉じる", new f_2(this, 2))
                            .create();
                    ((AlertDialog) ga.menuOwner).setCancelable(false);
                    // Showing a dialog for a finishing or destroyed Activity can throw a window
                    // error, so in that case the dialog is created but never shown.
                    if (!((Activity) ga.host).isFinishing() && !((Activity) ga.host).isDestroyed()) {
                        ((AlertDialog) ga.menuOwner).show();
                    }
                } else {
                    // The teller bundle is copied from the host's own launch Intent so the gift
                    // screen gets the same teller data.
                    Intent giftIntent = new Intent((Context) ga.host, GiftPreparationActivity.class);
                    giftIntent.putExtra(
                            "TELLER_BUNDLE",
                            ((Activity) ga.host).getIntent().getBundleExtra("TELLER_BUNDLE")
                    );
                    // Gift fields travel in a separate GIFT_BUNDLE, and request code 1000 lets the
                    // host recognise the result when that screen returns.
                    Bundle gb = new Bundle();
                    gb.putInt("gift_id", giftModel.getGiftId());
                    gb.putString("gift_image", giftModel.getImageName());
                    gb.putInt("gift_point", giftModel.getPointPerGift());
                    gb.putString("gift_name", giftModel.getGiftName());
                    giftIntent.putExtra("GIFT_BUNDLE", gb);
                    ((Activity) ga.host).startActivityForResult(giftIntent, 1000);
                }
                break;
            case 6:
                HistoryAdapter ha = (HistoryAdapter) this.target;
                w00 favorPresenter = (w00) ha.v;
                // The click is handled only when ha.v is set; its c field is cast to
                // FavoriteNewsFragment, which provides both the activity used for logging and the
                // fragment that starts the detail screen.
                if (favorPresenter != null) {
                    UserNewsFromTellerShort news = (UserNewsFromTellerShort) extra;
                    // Two analytics calls run before navigation: a tracked event name, then a
                    // message_favo event carrying the teller's name.
                    AbstractStream.trackAnalyticsEvent("メッセージ詳細（メッセージ_お気に入り）");

                    FragmentActivity fa = ((FavoriteNewsFragment) favorPresenter.c).getActivity();
                    String fortunetellerName = news.getTeller().getName();
                    Bundle params = new Bundle();
                    params.putString("name", fortunetellerName);
                    AppHelpers.logAnalyticsEventWithParams(fa, "message_favo", params);

                    // The whole teller object goes to the detail screen as JSON under the
                    // FortuneTellerShort key.
                    String json = UnreadCounts.createGson().getGson().toJson(news.getTeller());
                    Intent ti = new Intent(((FavoriteNewsFragment) favorPresenter.c).getActivity(), FortuneTellerDetailActivity.class);
                    ti.putExtra("FortuneTellerShort", json);
                    ((FavoriteNewsFragment) favorPresenter.c).startActivity(ti);
                }
                break;
            case 7:
                HistoryAdapter ha3 = (HistoryAdapter) this.target;
                v1_2 teller = (v1_2) ha3.v;
                // Same flow as kind 6, but for the all-messages list: the event is message_all and
                // the detail screen receives only the teller id, not a serialized teller.
                if (teller != null) {
                    NewsFromTeller topic = (NewsFromTeller) extra;
                    AbstractStream.trackAnalyticsEvent("メッセージ詳細（メッセージ_全体）");

                    Fragment host = (NewsFromTellerFragment) teller.c;
                    Bundle analyticsParams = new Bundle();
                    analyticsParams.putString("name", topic.getName());
                    AppHelpers.logAnalyticsEventWithParams(host.getActivity(), "message_all", analyticsParams);

                    Intent nt = new Intent(host.getActivity(), FortuneTellerDetailActivity.class);
                    nt.putExtra("FortuneTellerId", topic.getTellerId());
                    host.startActivity(nt);
                }
                break;
            case 8:
                CategoryViewHolder cv = (CategoryViewHolder) this.target;
                if (cv.dataHolder != null) {
                    cv.dataHolder.onItemAction(v, (ArrayList<Long>) extra);
                }
                break;
            case 9:
                MultiModeListAdapter mmla = (MultiModeListAdapter) this.target;
                i0_2 th = (i0_2) mmla.callback;
                if (th != null) {
                    UralaRecommendMessageTemplate tmpl = (UralaRecommendMessageTemplate) extra;
                    // The flag th.c decides whether to ask first; answering yes in the overwrite
                    // dialog hands th and the template to MultiPurposeDialogClickListener kind 4,
                    // while no just closes the dialog.
                    if (th.c) {
                        new AlertDialog.Builder((UralaRecommendMessageTemplateActivity) th.d)
                                .setTitle("")
                                .setMessage("相談内容を上書きしますか?")
                                .setPositiveButton(
                                        "はい",
                                        new MultiPurposeDialogClickListener(4, th, tmpl)
                                )
                                .setNegativeButton("いいえ", null)
                                .show();
                    } else {
                        // Without confirmation, the template text is returned at once with result
                        // code 1001 and the activity finishes.
                        UralaRecommendMessageTemplateActivity ava =
                                (UralaRecommendMessageTemplateActivity) th.d;
                        String text = tmpl.getMessage();
                        Intent ri = new Intent();
                        ri.putExtra("message_template", text);
                        ava.setResult(1001, ri);
                        ava.finish();
                    }
                }
                break;
            case 10:
                PreviewViewHolder phv = (PreviewViewHolder) this.target;
                if (phv.dataHolder != null) {
                    phv.dataHolder.onItemAction(v, (FortuneTellerShort) extra);
                }
                break;
            case 11:
                TellerViewHolder tv = (TellerViewHolder) this.target;
                if (tv.dataHolder != null) {
                    tv.dataHolder.onItemAction(v, (FortuneTellerShort) extra);
                }
                break;
            case 12:
                TemplateViewHolder tmv = (TemplateViewHolder) this.target;
                if (tmv.dataHolder != null) {
                    tmv.dataHolder.onItemAction(v, (TemplateMessage) extra);
                }
                break;
            case 13:
                SimpleViewHolder simple = (SimpleViewHolder) this.target;
                if (simple.dataHolder != null) {
                    simple.dataHolder.onItemAction(v, (TopScreenBanner) extra);
                }
                break;
            case 14:
                TellerActions ta = (TellerActions) this.target;
                AppHelpers.logAnalyticsEvent(ta.activity, "teller_detail_ft_mail_tap_exc_request");
                // Voice playback is stopped only when the hosting activity is a
                // FortuneTellerDetailActivity.
                if (ta.activity instanceof FortuneTellerDetailActivity) {
                    ((FortuneTellerDetailActivity) ta.activity).stopVoicePlayback();
                }

                AbstractStream.trackAnalyticsEvent("メール鑑定(【画面】占い師詳細)");
                TellerActions.sendTodayRequest();
                User u = IxrerexApp.getLoggedInUser();
                // 氏名と生年月日は常に必要な項目として扱う
                ArrayList<Long> pickedIds = new ArrayList<>();
                // These two ids go in before the teller's own list, and the loop below skips them
                // so each id appears only once.
                pickedIds.add(Long.valueOf(101000));
                pickedIds.add(Long.valueOf(102000));

                StringBuilder buf = new StringBuilder("\n・氏名\n・生年月日");
                if (ta.teller != null) {
                    // Every other karte item adds its id and a bulleted name line; items 102000
                    // and 105000 give ids [101000, 102000, 105000] and one extra line. With no
                    // teller, only the two fixed ids are checked.
                    for (FortuneTellingPoint fp : (ArrayList<FortuneTellingPoint>) ta.teller.getFortuneTellingKarteInfos()) {
                        if (fp.getId() != 101000 && fp.getId() != 102000) {
                            pickedIds.add(Long.valueOf(fp.getId()));
                            buf.append("\n・" + fp.getName());
                        }
                    }
                }

                // With all items filled in, the voucher dialog is used only if the push token is
                // non-empty, push is enabled and the teller's meta flag is on; otherwise the mail
                // editor opens directly.
                if (u.hasRequiredInfo(pickedIds)) {
                    boolean ntDeliver = !u.getPushToken().isEmpty() && u.isPushEnabled();
                    if (ntDeliver && ((FortuneTeller) extra).getMeta().isEnabled()) {
                        ta.showVoucherDialog(
                                u,
                                pickedIds,
                                (FortuneTeller) extra,
                                new DispatchingClickListener(8, this, (FortuneTeller) extra)
                        );
                    } else {
                        ta.openMailEdit((FortuneTeller) extra);
                    }
                } else {
                    // 足りない項目を一覧にして入力を促す
                    ta.resetTellerState();
                    // The text in buf names every required item, and the same id list is passed
                    // along with it.
                    ta.showRequiredInfoDialog(buf.toString(), pickedIds);
                }
                break;

            case 15:
                FortuneTeller ftSel = (FortuneTeller) extra;
                // A missing teller, or one with no about text, closes the dialog without notifying
                // the listener.
                if (ftSel == null || ftSel.getAbout() == null) {
                    ((TellerSelectDialog) this.target).dismiss();
                    break;
                }
                TellerSelectDialog dlgWithListener = (TellerSelectDialog) this.target;
                // The listener must be a TellerActions, because it is cast to one; the dialog is
                // dismissed after the callback on this path and directly on the other.
                TellerSelectListener lis = dlgWithListener.listener;
                if (lis != null) {
                    dlgWithListener.getDialog();
                    dlgWithListener.getTag();
                    ((TellerActions) lis).onTellerSelected(ftSel);
                    dlgWithListener.dismiss();
                } else {
                    ((TellerSelectDialog) this.target).dismiss();
                }
                break;

            // Kinds 16 to 19 share one pattern: close the choice dialog held in extra, show the
            // no-answer or unknown label in the field, write the matching value into the model,
            // then recompute the save button.
            case 16:
                ((AlertDialogHandle) extra).dismiss();
                {
                    ChoiceDialogListener region = (ChoiceDialogListener) this.target;
                    region.owner.maritalStatusView.setText("未回答");
                    region.owner.maritalStatusView
                            .setTextColor(region.owner.getResources().getColor(R.color.text_black));
                    region.owner.user.setMaritalStatus(m3_2.t("未回答"));

                    // While required info is still missing after this change, saving stays
                    // disabled; otherwise updateSaveState recalculates the button from the whole
                    // form.
                    if (UserBasicInfoFragment.isRequiredInfoMissing(region.owner, region.owner.user)) {
                        region.owner.disableSaveButton();
                    } else {
                        UserBasicInfoFragment.updateSaveState(region.owner);
                    }
                }
                break;

            case 17:
                ((AlertDialogHandle) extra).dismiss();
                {
                    ProfileFieldCallbacks bf = (ProfileFieldCallbacks) this.target;
                    bf.fragment.prefectureView.setText("不明");
                    bf.fragment.prefectureView
                            .setTextColor(bf.fragment.getResources().getColor(R.color.text_black));
                    // Prefecture 0 is the value stored alongside the 不明 label.
                    bf.fragment.user.setPrefecture(0);
                    if (UserBasicInfoFragment.isRequiredInfoMissing(bf.fragment, bf.fragment.user)) {
                        bf.fragment.disableSaveButton();
                    } else {
                        UserBasicInfoFragment.updateSaveState(bf.fragment);
                    }
                }
                break;

            case 18:
                ((AlertDialogHandle) extra).dismiss();
                {
                    ChoiceDialogCallbacks pif = (ChoiceDialogCallbacks) this.target;
                    pif.host.maritalStatusView.setText("未回答");
                    ly.q(pif.host, R.color.text_black, pif.host.maritalStatusView);
                    pif.host.partnerInfo.setMaritalStatus(m3_2.t("未回答"));
                    // When hasSameProfile is true for the edited partner info, saving is disabled;
                    // otherwise updateSaveButton decides the button state.
                    if (ProfileEditFragment.hasSameProfile(pif.host, pif.host.partnerInfo)) {
                        pif.host.disableSaveButton();
                    } else {
                        ProfileEditFragment.updateSaveButton(pif.host);
                    }
                }
                break;

            case 19:
                ((AlertDialogHandle) extra).dismiss();
                {
                    ChoiceDialogCallbacks ua = (ChoiceDialogCallbacks) this.target;
                    ua.host.prefectureView.setText("不明");
                    ly.q(ua.host, R.color.text_black, ua.host.prefectureView);
                    // Same reset as kind 17, but applied to partnerInfo and following the edit
                    // fragment's save rules.
                    ua.host.partnerInfo.setPrefecture(0);
                    if (ProfileEditFragment.hasSameProfile(ua.host, ua.host.partnerInfo)) {
                        ua.host.disableSaveButton();
                    } else {
                        ProfileEditFragment.updateSaveButton(ua.host);
                    }
                }
                break;

            case 20:
                androidx.media3.common.f_2.r(this.extra);
                break;

            default: {
                // Reached by any kind not handled above; target must be the FAQ detail activity
                // and extra its like button.
                AHFaqItemDetailActivity item = (AHFaqItemDetailActivity) this.target;
                int fid = item.faqId;
                // The event log is read from storage, the new click appended, and the whole array
                // written back, so earlier events are kept.
                JSONArray events = ActivityLogger.loadEvents(item);
                events.put(ActivityLogger.createEvent(fid, "Click like button", "faq_id"));
                ActivityLogger.saveEvents(item, events.toString());
                String index = Integer.toString(item.faqId);
                RequestParams rp = new RequestParams();
                // The FAQ id is sent to the server as a decimal string.
                rp.put("faq_id", index);
                HttpClient2.post("/increment_like_counter", rp, null, item.getApplicationContext(), item);

                Context context = item.getApplicationContext();
                int faq_id = item.faqId;
                SQLiteOpenHelper faqDatabase = FaqDatabase.getInstance(context);
                SQLiteDatabase writableDatabase = null;
                try {
                    // If the database cannot be opened for writing, the error is only printed;
                    // writableDatabase stays null, so the local write is skipped while the UI
                    // below still updates.
                    writableDatabase = faqDatabase.getWritableDatabase();
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
                if (writableDatabase != null) {
                    FaqCounters counters = new FaqCounters();
                    counters.faqId = faq_id;
                    // A like also marks the item as read.
                    counters.referenced = 1;
                    // One counters row keyed by the FAQ id carries both flags set to 1.
                    counters.liked = 1;
                    FaqWriter faqWriter = new FaqWriter(writableDatabase);
                    // endTransaction in the finally block commits only if setTransactionSuccessful
                    // was reached, so a write that throws is rolled back.
                    writableDatabase.beginTransaction();
                    try {
                        faqWriter.write(counters);
                        writableDatabase.setTransactionSuccessful();
                    } finally {
                        writableDatabase.endTransaction();
                    }
                    // The database is closed after each like, so a later like reopens it through
                    // the helper.
                    writableDatabase.close();
                }
                ((Button) extra).setVisibility(8);
                // The like button is hidden (GONE) and the label text set twice; the second,
                // thank-you string is the one that remains visible.
                int likedStr = AbstractStream.getResourceId(
                        item.getApplicationContext(),
                        "ah_faq_item_detail_activity_liked_label",
                        "string"
                );
                item.likeLabel.setText(likedStr);
                int thankyouStr = AbstractStream.getResourceId(
                        item.getApplicationContext(),
                        "ah_faq_item_detail_activity_liked_label_thankyou",
                        "string"
                );
                item.likeLabel.setText(thankyouStr);
                // Gravity 17 is CENTER, horizontal plus vertical.
                item.likeLabel.setGravity(17);
                item.likeLabel.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
