/*
 * Serves as a single callback object for many screens. type picks the class that target is cast to
 * and what each callback does, so a type paired with a target of another class fails with a
 * ClassCastException. onResult routes results by type into handleJson, handleCount, applyList,
 * handlePair or showMessage, and each of these switches on type again; onStart, onError and
 * onFatalError cover the start and failure side. type is a public, non-final field, so changing it
 * after construction changes the branch that later callbacks take.
 */
package jp.veltador.dallaren;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import app.api.ChatCallback;
import app.api.CompletionCallback;
import app.api.UnreadCounts;
import app.api.AsyncCallback;
import app.api.ReviewCallback;
import app.api.TelephoneCallback;
import app.billing.MenuActionListener;
import app.chat.ui.GiftAndMenuAdapter;
import app.dialog.NoticeDialog;
import app.net.stream.AbstractStream;
import app.receiver.AdHost;
import app.support.AppHelpers;
import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.couchdb.model.AddGiftPointResult;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.couchdb.model.FortuneTellerShort;
import jp.veltador.dallaren.couchdb.model.FortuneTellingPoint;
import jp.veltador.dallaren.couchdb.model.MenuInChatModel;
import jp.veltador.dallaren.couchdb.model.TelephoneHistoryShort;
import jp.veltador.dallaren.couchdb.model.UserNews;

import org.json.JSONObject;

public final class MultiCallbackHandler implements AsyncCallback, CompletionCallback, MenuActionListener, ChatCallback, ReviewCallback, TelephoneCallback {
    /**
     * Selects the branch in each method; a value with no case label goes to that switch's default
     * branch where one exists, and that branch expects its own target class.
     */
    public int type;
    /**
     * The screen or listener being served. It is stored as Object and cast in each branch, so it
     * must match the class that the chosen type expects.
     */
    public final Object target;

    // constructors
    public MultiCallbackHandler(LoginActivity target) {
        // Login uses type 14, whose branches expect a LoginActivity target.
        this(target, 14);
    }

    public MultiCallbackHandler(AdHost target) {
        // The ad host uses type 17, which onStart and handlePair handle.
        this(target, 17);
    }

    public MultiCallbackHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onStart() {
        // Does the start-of-request work for each type; types with no case here do nothing. Types
        // 3, 18 and 19 set a cancelled result with has_read false, and their result paths later
        // replace it with RESULT_OK and has_read true.
        switch (type) {
            case 0:
                ((CampaignCodeActivity)target).setSubmitEnabled(true);
                break;
            case 2:
                ((DiagnosisAnimationLoadingActivity)target).getClass();
                // Without a result, the diagnosis screen still moves on after the same 2000 ms
                // delay used in handleJson, with teller id -1 and no JSON.
                new Handler().postDelayed(new DiagnosisResultRunnable((DiagnosisAnimationLoadingActivity)target, -1, null), 2000);
                break;
            case 3:
                Intent intent = new Intent();
                intent.putExtra("has_read", false);
                ((DirectMessageFromTellerActivity)target).setResult(DirectMessageFromTellerActivity.RESULT_CANCELED, intent);
                break;
            // Type 6 refreshes the history meta both here and when the delete result arrives in
            // handleJson.
            case 6:
            {
                ((HistoryDeleteLongClickListener)target).historiesActivity.fetchHistoriesMeta();
                break;
            }
            case 7:
                ((FortuneTellingHistoriesListChatActivity)target).getClass();
                // Logs the same event name that handleCount logs for type 7, and shows the message
                // view just as handleCount does when the count is zero or less.
                AppHelpers.logAnalyticsEvent(((FortuneTellingHistoriesListChatActivity)target), "tap_chat_sample_random");
                ((FortuneTellingHistoriesListChatActivity)target).messageView.setVisibility(View.VISIBLE);
                break;
            case 12:
                ((HistoryTypeSelectActivity)target).dismissProgressDialog();
                break;
            // The login start clears the password and disables the button, the same reset that
            // showMessage does after a failed login.
            case 14:
                ((LoginActivity)target).passwordEditText.setText("");
                ((LoginActivity)target).setLoginButtonEnabled(false);
                break;
            // Resets the flag that handlePair checks for type 17 before it adds messages.
            case 17:
                ((AdHost) target).loading = false;
                break;
            case 18:
                Intent intent1 = new Intent();
                intent1.putExtra("has_read", false);
                ((NewsFromOperatingCompanyDetailActivity)target).setResult(NewsFromOperatingCompanyDetailActivity.RESULT_CANCELED, intent1);
                break;
            case 19:
                Intent intent2 = new Intent();
                intent2.putExtra("has_read", false);
                ((NewsFromTellerDetailActivity)target).setResult(NewsFromTellerDetailActivity.RESULT_CANCELED, intent2);
        }
    }

    @Override
    public final void onCancel() {
        // Type 8 does nothing; type 16 expects a PhoneTellerLoadCallback target, and every other
        // type expects a FortuneTellerLoadCallback2.
        switch (type) {
            case 8:
                break;
            case 16:
                ((PhoneTellerLoadCallback)target).activity.getClass();
                ((PhoneTellerLoadCallback)target).activity.getClass();
                break;
            default:
                ((FortuneTellerLoadCallback2)target).activity.getClass();
                ((FortuneTellerLoadCallback2)target).activity.getClass();
        }
    }

    @Override
    public final void onError(IxrerexException ex) {
        // Both error paths act the same: they flag the exception with showDialog and, for the
        // campaign code screen (type 0), re-enable submit.
        ex.showDialog = true;
        if (type == 0) ((CampaignCodeActivity)target).setSubmitEnabled(true);
    }

    @Override
    public final void onFatalError(IxrerexException ex) {
        ex.showDialog = true;
        if (type == 0) ((CampaignCodeActivity)target).setSubmitEnabled(true);
    }

    @Override
    public final void onResult(Object object) {
        // Routes by type: most JSON results go to handleJson, counts to handleCount, menu lists to
        // applyList, pairs to handlePair and strings to showMessage. Any type not listed, such as
        // 5 or 13, is treated as JSON and reaches handleJson's default branch.
        switch (type) {
            case 0:
                showMessage((String)object);
                break;
            case 1:
                handleJson((JSONObject)object);
                break;
            case 2:
            case 4:
            case 6:
            case 20:
            case 21:
            case 23:
            case 24:
            case 27:
                handleJson((JSONObject)object);
                break;
            case 3:
            case 7:
            case 19:
                handleCount((Integer)object);
                break;
            case 10:
            case 15:
                applyList((ArrayList<MenuInChatModel>)object);
                break;
            case 11:
                // Type 11 expects an ActionClickListener whose target is the gift preparation
                // screen. Only when the gift was sent does it open the thanks screen, pass result
                // code 10000 back to that screen's caller and finish it; otherwise nothing
                // happens.
                if (((AddGiftPointResult)object).wasGiftSent()) {
                    Intent intent = new Intent((GiftPreparationActivity)((ActionClickListener)target).target, GiftThanksActivity.class);
                    intent.putExtra("EXTRA_FROM_GIFT_PREPARATION", true);
                    ((GiftPreparationActivity)((ActionClickListener)target).target).startActivity(intent);
                    ((GiftPreparationActivity)((ActionClickListener)target).target).setResult(10000);
                    ((GiftPreparationActivity)((ActionClickListener)target).target).finish();
                }
                break;
            case 12:
            case 17:
                // Type 12 carries a list of FortuneTeller items and type 17 a list of messages,
                // and both are read only from pair.first.
                handlePair((Pair<ArrayList<?>, JSONObject>)object);
                break;
            case 14:
            case 26:
                showMessage((String)object);
                break;
            case 18:
                handlePair((Pair<UserNews, JSONObject>)object);
                break;
            case 25:
                // Type 25 lands in handlePair's default branch, which loads the avatar of the
                // FortuneTeller held in pair.first.
                handlePair((Pair<FortuneTeller, JSONObject>)object);
                break;
            default:
                handleJson((JSONObject)object);
        }
    }

    @Override
    public final void onMenuSelected(View view, MenuInChatModel menu) {
    }

    @Override
    public final void onHistoryLoaded(TelephoneHistoryShort history) {
        switch (type) {
            case 16:
                // Type 16 reads the activity and its teller through a PhoneTellerLoadCallback
                // target; every other type reads them through a FortuneTellerLoadCallback2.
                com.google.android.gms.internal.play_billing.g0_2.i(((PhoneTellerLoadCallback)target).activity, history, ((PhoneTellerLoadCallback)target).activity.teller);
                break;
            default:
                com.google.android.gms.internal.play_billing.g0_2.i(((FortuneTellerLoadCallback2)target).activity, history, ((FortuneTellerLoadCallback2)target).activity.teller);
        }
    }

    @Override
    public final void onTelephoneStarted(long started_at, String verificationRequired) {
        // Neither started_at nor verificationRequired is read by any branch.
        switch (type) {
            case 16:
                ((PhoneTellerLoadCallback)target).activity.getClass();
                ((PhoneTellerLoadCallback)target).activity.getClass();
                break;
            default:
                ((FortuneTellerLoadCallback2)target).activity.getClass();
                ((FortuneTellerLoadCallback2)target).activity.getClass();
        }
    }

    /**
     * Point changes are ignored for every type, as are the menu selections handled above.
     */
    @Override
    public final void onPointsChanged(long total_point) {}

    /**
     * Receives menu items for type 10, the gift list, and in every other case, which from onResult
     * is type 15, the mail attachments.
     */
    public final void applyList(ArrayList<MenuInChatModel> menuInChatModelList) {
        switch (type) {
            case 10:
            {
                GiftAndMenuAdapter adapter = ((GiftListActivity)target).giftAdapter;
                // Clearing and then adding in place keeps the adapter's own list object, and
                // notifyDataSetChanged redraws the whole grid.
                adapter.items.clear();
                adapter.items.addAll(menuInChatModelList);
                adapter.notifyDataSetChanged();
                break;
            }
            // Expects a MailEditClickListener target; its activity receives the list as its
            // attachments through a raw cast.
            default:
                ((MailEditClickListener)target).activity.attachments = (ArrayList) menuInChatModelList;
                ((MailEditClickListener)target).activity.showAttachments(((MailEditClickListener)target).activity.attachments);
                // The images written for the upload go with the mail, as a mail without images is
                // sent at once.
                MailEditActivity.sendMail(((MailEditClickListener)target).activity);
        }
    }

    /**
     * Handles JSON results by type. Types 23 and 24 ignore the result, and any type not named here
     * expects a MultiActionClickListener2 whose target is a ResetPasswordActivity.
     */
    public final void handleJson(JSONObject jSONObject) {
        switch (type) {
            case 1:
                ((DeleteAccountDialogListener)target).activity.getClass();
                AlertDialog.Builder builder = new AlertDialog.Builder(((DeleteAccountDialogListener) target).activity);
                builder.setMessage(R.string.confirm_deleted_dialog_content);
                // Closing the dialog is handled by a new DeleteAccountDialogListener of type 1 on
                // the same activity.
                builder.setPositiveButton((CharSequence)"\u9589\u3058\u308b", new DeleteAccountDialogListener(((DeleteAccountDialogListener)target).activity, 1));
                builder.create().show();
                break;
            case 2:
                ((DiagnosisAnimationLoadingActivity)target).getClass();
                // optInt gives -1 when teller_id is missing or not numeric, which matches the id
                // onStart passes. For example, {"teller_id":12} passes 12 together with the whole
                // JSON.
                new Handler().postDelayed(new DiagnosisResultRunnable((DiagnosisAnimationLoadingActivity)target, jSONObject.optInt("teller_id", -1), jSONObject), 2000);
                break;
            case 4:
                ((FortuneTellerDetailClickListener)target).activity.showBlockDialog(true);
                // The off icon is shown only when both icon views exist; the block dialog opens
                // either way.
                if (((FortuneTellerDetailClickListener)target).activity.favoriteOnIcon != null && ((FortuneTellerDetailClickListener)target).activity.favoriteOffIcon != null) {
                    ((FortuneTellerDetailClickListener)target).activity.showFavoriteOffIcon();
                    break;
                }
                break;
            case 6:
                ((HistoryDeleteLongClickListener)target).historiesActivity.fetchHistoriesMeta();
                break;
            case 20:
                // optInt gives 0 for a missing unsei_level. The lot id comes from the _id of the
                // nested omikuji_history object, and both values travel as extras to the animation
                // screen.
                int level = jSONObject.optInt("unsei_level");
                int lotId = jSONObject.optJSONObject("omikuji_history").optInt("_id");

                Context context = (OmikujiHistoryNewResultActivity) target;
                Intent intent = new Intent(context, OmikujiAnimationActivity.class);
                intent.putExtra("OmikujiUnseiLevel", level);
                intent.putExtra("OmikujiHistoryId", lotId);
                context.startActivity(intent);

                com.bumptech.glide.e_2.x("OmikujiGet");

                break;
            case 21:
                // The completion dialog cannot be dismissed by back or by outside taps, so its
                // button, handled by DialogClickListener type 5 with this handler, is the only way
                // to close it.
                AlertDialog.Builder dialog = new AlertDialog.Builder((PendingAutoPaymentActivity)target);
                ((AlertDialog.Builder)dialog.setMessage((CharSequence)"\u6b63\u5e38\u306b\u51e6\u7406\u304c\u5b8c\u4e86\u3057\u307e\u3057\u305f")).setPositiveButton((CharSequence)"\u9589\u3058\u308b", new DialogClickListener(this, 5));
                AlertDialog actionDialog = dialog.create();
                actionDialog.setCancelable(false);
                actionDialog.setCanceledOnTouchOutside(false);
                // Showing a dialog on a finishing activity can fail because its window is going
                // away, so the dialog is skipped in that case.
                if (!((PendingAutoPaymentActivity)target).isFinishing()) {
                    actionDialog.show();
                    break;
                }
                break;
            case 23:
            case 24:
                break;
            case 27:
                ((ReportDialogClickListener)target).activity.getClass();
                AlertDialog.Builder builder2 = new AlertDialog.Builder(((ReportDialogClickListener) target).activity);
                builder2.setMessage((CharSequence)"\u901a\u5831\u3057\u307e\u3057\u305f");
                builder2.setPositiveButton((CharSequence)"OK", new ReportDialogClickListener(((ReportDialogClickListener)target).activity, 3));
                AlertDialog dialog1 = builder2.create();
                // Only outside taps are blocked here; unlike type 21, back still dismisses the
                // report dialog.
                dialog1.setCanceledOnTouchOutside(false);
                if (!((ReportDialogClickListener)target).activity.isFinishing()) {
                    dialog1.show();
                    break;
                }
                break;
            // Opens the sent-mail screen and finishes the reset screen, so back does not return to
            // it.
            default:
                ((ResetPasswordActivity)((MultiActionClickListener2)target).target).startActivity(new Intent((ResetPasswordActivity)((MultiActionClickListener2)target).target, SendedMailAddressActivity.class));
                ((ResetPasswordActivity)((MultiActionClickListener2)target).target).finish();
        }
    }

    /**
     * The Integer means different things by type: for type 3 and the default case it is ignored
     * and the screen only reports has_read true, while for type 7 it is a teller id.
     */
    public final void handleCount(Integer unreadCounts) {
        switch (type) {
            case 3:
                Intent intent = new Intent();
                intent.putExtra("has_read", true);
                ((DirectMessageFromTellerActivity)target).setResult(DirectMessageFromTellerActivity.RESULT_OK, intent);
                break;
            case 7:
                ((FortuneTellingHistoriesListChatActivity)target).getClass();
                AppHelpers.logAnalyticsEvent(((FortuneTellingHistoriesListChatActivity)target), "tap_chat_sample_random");
                // For example, 0 or -1 shows the message view and stops. 42 hides the view, logs a
                // second event and opens the detail screen with FortuneTellerId 42.
                if ((int)unreadCounts <= 0) {
                    ((FortuneTellingHistoriesListChatActivity)target).messageView.setVisibility(View.VISIBLE);
                    break;
                } else {
                    ((FortuneTellingHistoriesListChatActivity)target).messageView.setVisibility(View.GONE);
                }
                AppHelpers.logAnalyticsEvent(((FortuneTellingHistoriesListChatActivity)target), "approve_ft_chat_from_sample_random");
                Intent intent4 = new Intent((FortuneTellingHistoriesListChatActivity)target, FortuneTellerDetailActivity.class);
                intent4.putExtra("FortuneTellerId", (int)unreadCounts);
                ((FortuneTellingHistoriesListChatActivity)target).startActivity(intent4);
                break;
            default:
                Intent intent1 = new Intent();
                intent1.putExtra("has_read", true);
                ((NewsFromTellerDetailActivity)target).setResult(NewsFromTellerDetailActivity.RESULT_OK, intent1);
        }
    }

    public final void handlePair(Pair<?, JSONObject> pair) {
        switch (type) {
            case 12:
            {
                HistoryTypeSelectActivity act = (HistoryTypeSelectActivity)target;
                ArrayList<FortuneTeller> fortuneTellers = (ArrayList<FortuneTeller>) pair.first;
                act.dismissProgressDialog();
                // A null or empty recommendation list only dismisses the progress dialog;
                // otherwise the list goes to the recommend screen as an extra.
                if (!(fortuneTellers == null || fortuneTellers.isEmpty())) {
                    Intent intent = new Intent(act, FortuneTellersChatRecommendActivity.class);
                    intent.putExtra("extra_recommend_fortune_tellers", fortuneTellers);
                    act.startActivity(intent);
                    break;
                }
                break;
            }
            case 17:
            {
                long start_load_at = new Date().getTime();
                ArrayList msgsList = (ArrayList) pair.first;
                AdHost host = (AdHost)target;
                // Messages are merged only while the host is still loading, and loading is cleared
                // afterwards in every case.
                if (host.loading) {
                    ((MessagesUpdaterActivity)host.activity).getClass();
                    if (msgsList != null && msgsList.size() != 0) {
                        if (msgsList.size() > 0) {
                            ((MessagesUpdaterActivity)host.activity).messages.addAll(msgsList);
                            // Sorting uses the messages' natural order. setSelection with the
                            // count of new rows keeps the view on the row that was first before,
                            // provided the new rows sort ahead of it; for example, 20 new messages
                            // put the selection at index 20.
                            Collections.sort(((MessagesUpdaterActivity)host.activity).messages);
                            ((MessagesUpdaterActivity)host.activity).messageAdapter.notifyDataSetChanged();
                            ((MessagesUpdaterActivity)host.activity).listView.setSelection(msgsList.size());
                        }
                    }
                }
                host.loading = false;
                break;
            }
            case 18:
            {
                NewsFromOperatingCompanyDetailActivity ocdActivity = (NewsFromOperatingCompanyDetailActivity)target;
                // news is taken from the pair only when the screen has none yet, so a news item
                // already shown is kept. Result -1 (RESULT_OK) with has_read true replaces the
                // cancelled result set in onStart.
                if (ocdActivity.news == null) {
                    ocdActivity.news = (UserNews) pair.first;
                    ocdActivity.showNews();
                }
                Intent intent = new Intent();
                intent.putExtra("has_read", true);
                ocdActivity.setResult(-1, intent);
                com.bumptech.glide.d.u("jp.veltador.dallaren.action.BROADCAST_SEND_MESSAGE_NOTICE_ACTION");
                break;
            }
            // Any other type, which from onResult is 25, expects a PostReviewActivity target and a
            // FortuneTeller in pair.first.
            default:
                ((PostReviewActivity)target).loadProfileImage(((FortuneTeller)pair.first).getAvatarUrl());
        }
    }

    /**
     * The string is a campaign result for type 0, a login status for 14, the current mail address
     * for 26, and an error message for any other type.
     */
    public final void showMessage(String message) {
        switch (type) {
            case 0:
            {
                CampaignCodeActivity activity = (CampaignCodeActivity) target;
                // The campaign screen passes the result text on and then finishes, so back skips
                // the code entry.
                Intent intent = new Intent(activity, CampaignCodeResultActivity.class);
                intent.putExtra("extra_campaign_code_result", message);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            case 14:
                // Only the exact string login_success counts as success; it starts
                // NewUserTutorialRunnable type 8 after 2000 ms. Any other text shows the invalid
                // email or password notice and resets the form.
                if (message.equals("login_success")) {
                    new Handler().postDelayed(new NewUserTutorialRunnable(this, 8), 2000);
                } else {
                    LoginActivity activity = (LoginActivity) target;
                    NoticeDialog dialog = new NoticeDialog(activity);
                    ((TextView) dialog.view).setText(activity.getString(R.string.invalid_email_or_password));
                    dialog.setOnDismissListener(new DismissNoOpListener(this, 0));
                    dialog.show();
                    activity.passwordEditText.setText("");
                    activity.setLoginButtonEnabled(false);
                }
                break;
            case 26:
            {
                // The current mail address: the change form shows once it is known.
                RegisterInfoEditActivity activity = (RegisterInfoEditActivity) target;
                activity.oldMailView.setText(message);
                activity.contentLayout.setVisibility(View.VISIBLE);
                break;
            }
            default:
            {
                // On the error path the error area becomes visible with the text, and the
                // visibility of the form's content is left unchanged.
                RegisterInfoEditActivity activity = (RegisterInfoEditActivity) target;
                activity.errorLayout.setVisibility(View.VISIBLE);
                activity.errorMessageText.setText(message);
            }
        }
    }

    /**
     * Type 29 takes a search category whose chip was removed from a SearchResultFragment target:
     * its id leaves the conditions and the shown tab searches again. Every other type expects a
     * FortuneTellersChatRecommendActivity target and a FortuneTellerShort item.
     */
    @Override
    public final void onItemAction(View itemView, Object item) {
        if (type == 29) {
            SearchResultFragment fragment = (SearchResultFragment) target;
            FortuneTellingPoint point = (FortuneTellingPoint) item;
            if (point.getType().equals(FortuneTellingPoint.FORTUNE_TELLING_METHOD)) {
                // dropId returns the list to keep, so the field must be reassigned. Any point type
                // other than method or style is treated as a region.
                fragment.methodIds = SearchResultFragment.dropId(fragment.methodIds, point.getId());
            } else if (point.getType().equals(FortuneTellingPoint.FORTUNE_TELLING_STYLE)) {
                fragment.styleIds = SearchResultFragment.dropId(fragment.styleIds, point.getId());
            } else {
                fragment.regionIds = SearchResultFragment.dropId(fragment.regionIds, point.getId());
            }
            // The search is reapplied to the fragment of the tab currently shown, fetched through
            // the pager adapter at getCurrentItem.
            SearchResultFragment.applySearchParams(fragment, fragment.pagerAdapter.instantiateFragment(fragment.viewPager, fragment.viewPager.getCurrentItem()));
            return;
        }
        FortuneTellerShort teller = (FortuneTellerShort) item;
        FortuneTellersChatRecommendActivity activity = (FortuneTellersChatRecommendActivity) target;
        AbstractStream.trackAnalyticsEvent("\u5360\u3044\u5e2b\u8a73\u7d30\u3092\u30bf\u30c3\u30d7\uff08\u3010\u753b\u9762\u3011\u9451\u5b9a\u5f8c\u306e\u30aa\u30b9\u30b9\u30e1\u5360\u3044\u5e2b\u753b\u9762\uff09");
        Intent intent = new Intent(activity, FortuneTellerDetailActivity.class);
        // The teller is passed as a JSON string made by the shared converter, together with a flag
        // marking that it came from the recommend list.
        intent.putExtra("FortuneTellerShort", UnreadCounts.getInstance().getConverter().toJson(teller));
        intent.putExtra("FortuneTellersChatRecommend", true);
        // finish only schedules the close, so startActivity still launches from this activity
        // afterwards.
        activity.finish();
        activity.startActivity(intent);
    }
}
