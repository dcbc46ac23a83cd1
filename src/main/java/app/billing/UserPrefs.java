/*
 * Serves two jobs from one class. With a SharedPreferences in source, it reads and writes the
 * app's stored user settings, counters and tutorial answers; with other objects in source, it acts
 * as the callback for billing, consume recovery, partner info loading and ads. The mode chosen at
 * construction decides which branch onSuccess and onError take, while the other callbacks cast
 * source to the one type they expect, so each instance must only be handed to callers that match
 * its source. Preference writes use commit, which writes synchronously before returning.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import io.repro.android.Repro;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.api.CompletionCallback;
import app.core.StatusLine;
import app.dialog.AlertDialogFragment;
import app.logging.Logger2;
import app.receiver.AdHost;
import app.support.AppHelpers;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.InAppBillingReceipt;
import jp.veltador.dallaren.couchdb.model.UnreadCount;
import jp.veltador.dallaren.couchdb.model.UserPartnerInfo;
import jp.veltador.dallaren.fragment.ChatSortType;
import jp.veltador.dallaren.fragment.MailRankingType;
import jp.veltador.dallaren.fragment.RankingType;
import jp.veltador.dallaren.fragment.RankingType2;
import jp.veltador.dallaren.fragment.RegisterType;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserPrefs implements ResultCallback, ProductListCallback, CompletionCallback, billing.PurchaseListener {
    // Selects which role the callback methods play for the object held in source
    public final int mode;
    /**
     * Holds SharedPreferences, a PurchaseListener, a StatusLine, a BillingCallback, an AdHost, a
     * PurchaseUtil or a Map, depending on which methods will be called; each method casts it
     * without checking.
     */
    public Object source;

    /**
     * Mode 6 with the context's default preferences; mode 6 falls to the default branch of both
     * onSuccess and onError, so only the preference methods suit it.
     */
    public UserPrefs(Context context) {
        this.mode = 6;
        this.source = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Mode 8 with a null source, which must be assigned before any method that casts it is called.
     */
    public UserPrefs() {
        this.mode = 8;
    }

    /**
     * Mode and source come from the caller; modes 0, 1 and 3 have their own branches in onError,
     * and only mode 0 has its own in onSuccess.
     */
    public UserPrefs(Object source, int i) {
        this.mode = i;
        this.source = source;
    }

    /**
     * Returns true even when the stored value is an empty string, as resetTutorialState leaves
     * behind.
     */
    public final boolean hasKey(String str) {
        return ((SharedPreferences) this.source).contains(str);
    }

    public final void setDiagnosisAnswers(String str) {
        ((SharedPreferences) this.source).edit().putString("DIAGNOSIS_ANSWERS", str).commit();
    }

    public final void setFortuneTellersSortType(ChatSortType chatSortType) {
        ((SharedPreferences) this.source).edit().putString("fortune_tellers_sort_type_for_chat", chatSortType.toString()).commit();
    }

    public final void setUnreadFeedback(int i) {
        ((SharedPreferences) this.source).edit().putInt("unread_feedback", i).commit();
    }

    public final boolean isShowIcInfoOnline() {
        return ((SharedPreferences) this.source).getBoolean("SHOW_IC_INFO_OL", true);
    }

    public final int getUnreadFeedbackCount() {
        // Returns -1, not 0, when the count was never stored, so callers can tell a missing count
        // from zero unread.
        return ((SharedPreferences) this.source).getInt("unread_feedback", -1);
    }

    public final UnreadCount getUnreadCounts() {
        // Passes the three counts in the order news, direct message, mail history; each is -1 when
        // never stored.
        return new UnreadCount(getUnreadUserNewsCount(), getUnreadDirectMessageCount(), getUnreadMailHistoryCount());
    }

    public final String getUserId() {
        // Returns an empty string when no user has been stored; getUserUid and getUserToken follow
        // the same rule.
        return ((SharedPreferences) this.source).getString("user_id", "");
    }

    public final String getUserUid() {
        return ((SharedPreferences) this.source).getString("user_uid", "");
    }

    public final String getUserToken() {
        return ((SharedPreferences) this.source).getString("user_token", "");
    }

    public final void syncUserProfileToRepro() {
        // Pushes every entry to Repro by type: Strings as they are, Longs narrowed to int, Dates
        // as dates, Booleans as ON or OFF; Integer, Float and set values are skipped. Requires
        // source to be a Map. Example: a Long of 4294967297 wraps and is sent as 1.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.source).entrySet()) {
            entry.getValue().toString();
            Object value = entry.getValue();
            if (value instanceof String) {
                Repro.setStringUserProfile((String) entry.getKey(), (String) value);
            } else if (value instanceof Long) {
                Repro.setIntUserProfile((String) entry.getKey(), (int) ((Long) value).longValue());
            } else if (value instanceof Date) {
                Repro.setDateUserProfile((String) entry.getKey(), (Date) value);
            } else if (value instanceof Boolean) {
                Repro.setStringUserProfile((String) entry.getKey(), ((Boolean) value).booleanValue() ? "ON" : "OFF");
            }
        }
    }

    /** The second tutorial page shows its start balloon until something stores false. */
    public final boolean isStartBalloonEnabled() {
        return ((SharedPreferences) this.source).getBoolean("show_start_balloon", true);
    }

    public final boolean isShowHistoryOverlay() {
        // Defaults to true until a false value is stored under this key, the same key
        // setShowHistoryOverlay uses.
        return ((SharedPreferences) this.source).getBoolean("show_history_overlay", true);
    }

    public final ChatSortType getFortuneTellersSortType() {
        // Falls back to Waiting when nothing is stored; the stored form is the enum's toString, as
        // written by the setter.
        return ChatSortType.toSortType(((SharedPreferences) this.source).getString("fortune_tellers_sort_type_for_chat", ChatSortType.Waiting.name()));
    }

    public final String getRewardUid() {
        return ((SharedPreferences) this.source).getString("reward_uid", "");
    }

    public final void setAnalysisHistoryCount(int i) {
        ((SharedPreferences) this.source).edit().putInt("analysis_fortune_telling_history_count", i).commit();
    }

    public final int getAnalysisHistoryCount() {
        // Starts at 0 when never stored, unlike the unread counts.
        return ((SharedPreferences) this.source).getInt("analysis_fortune_telling_history_count", 0);
    }

    public final boolean isBonusPoint500Received() {
        return ((SharedPreferences) this.source).getBoolean("is_to_show_bonus_point_500", false);
    }

    public final RegisterType getRegisterType() {
        // Falls back to NOT_REGISTER when no register type was saved.
        return RegisterType.toRegisterType(((SharedPreferences) this.source).getString("register_type", RegisterType.NOT_REGISTER.name()));
    }

    public final void setBlockDihelpNotification(boolean z) {
        androidx.media3.common.f_2.o((SharedPreferences) this.source, "block_dihelp_notification_setting", z);
    }

    public final void setChatFiveMinsLeft(boolean z) {
        androidx.media3.common.f_2.o((SharedPreferences) this.source, "chat_five_mins_left", z);
    }

    public final void setShowIcInfoOnline(boolean z) {
        androidx.media3.common.f_2.o((SharedPreferences) this.source, "SHOW_IC_INFO_OL", z);
    }

    public final void setShowChancePrice(boolean z) {
        androidx.media3.common.f_2.o((SharedPreferences) this.source, "is_to_show_chance_price", z);
    }

    public final void setNeedToLoadFavoriteData(boolean z) {
        androidx.media3.common.f_2.o((SharedPreferences) this.source, "neet_to_load_favorite_data", z);
    }

    public final void markOffNotificationChecked() {
        androidx.media3.common.f_2.o((SharedPreferences) this.source, "OFF_NOTIFICATION_CHECK_AFTER_REQUEST_CHAT_PHONE", true);
    }

    public final void setChatRankingType(RankingType rankingType) {
        ((SharedPreferences) this.source).edit().putString("chat_ranking_type", rankingType.toString()).commit();
    }

    public final void setMailRankingType(MailRankingType mailRankingType) {
        ((SharedPreferences) this.source).edit().putString("mail_ranking_type", mailRankingType.toString()).commit();
    }

    public final void setTelRankingType(RankingType2 rankingType2) {
        ((SharedPreferences) this.source).edit().putString("tel_ranking_type", rankingType2.toString()).commit();
    }

    public final void setRegisterType(RegisterType registerType) {
        ((SharedPreferences) this.source).edit().putString("register_type", registerType.toString()).commit();
    }

    public final void setShowHistoryBalloon(boolean z) {
        androidx.media3.common.f_2.o((SharedPreferences) this.source, "show_history_baloon", z);
    }

    public final void setShowHistoryOverlay(boolean z) {
        androidx.media3.common.f_2.o((SharedPreferences) this.source, "show_history_overlay", z);
    }

    public final void setShowHistoryMenuBadge(boolean z) {
        androidx.media3.common.f_2.o((SharedPreferences) this.source, "show_history_menu_badge", z);
    }

    public final void setChanceMenuDone(boolean z) {
        androidx.media3.common.f_2.o((SharedPreferences) this.source, "CHAT_CHANCE_MENU_DONE", z);
    }

    public final void setTutorialFinished() {
        androidx.media3.common.f_2.o((SharedPreferences) this.source, "tutorial_finished", true);
    }

    /**
     * Index 0 to 3 selects gender, birthday, name and first name; any other index is ignored
     * without error.
     */
    public final void setTutorialField(int i, String str) {
        if (i == 0) {
            ((SharedPreferences) this.source).edit().putString("tutorial_gender", str).commit();
        } else if (i == 1) {
            ((SharedPreferences) this.source).edit().putString("tutorial_birthday", str).commit();
        } else if (i == 2) {
            ((SharedPreferences) this.source).edit().putString("tutorial_name", str).commit();
        } else if (i == 3) {
            ((SharedPreferences) this.source).edit().putString("tutorial_first_name", str).commit();
        }
    }

    /**
     * Uses the same indexes as setTutorialField; unset fields and indexes outside 0 to 3 both give
     * an empty string.
     */
    public final String getTutorialField(int i) {
        if (i == 0) {
            return ((SharedPreferences) this.source).getString("tutorial_gender", "");
        }
        if (i == 1) {
            return ((SharedPreferences) this.source).getString("tutorial_birthday", "");
        }
        if (i == 2) {
            return ((SharedPreferences) this.source).getString("tutorial_name", "");
        }
        if (i != 3) {
            return "";
        }
        return ((SharedPreferences) this.source).getString("tutorial_first_name", "");
    }

    public final int getUnreadUserNewsCount() {
        return ((SharedPreferences) this.source).getInt("unread_user_news", -1);
    }

    public final int getUnreadDirectMessageCount() {
        return ((SharedPreferences) this.source).getInt("unread_direct_message", -1);
    }

    public final int getUnreadMailHistoryCount() {
        return ((SharedPreferences) this.source).getInt("unread_mail_history", -1);
    }

    /** Forgets the answers of an unfinished tutorial, so that it starts over. */
    public final void resetTutorialState() {
        // Writes empty strings rather than removing keys, so hasKey stays true for all four
        // afterwards.
        for (int i = 0; i < 4; i++) {
            setTutorialField(i, "");
        }
    }

    /** The stored unread counts in the form of the server's "_meta". */
    public final JSONObject currentMeta() {
        try {
            // Example: counts 2, -1 and 0 give
            // {"unread_count":{"user_news":2,"direct_message":-1,"mail_history":0}}.
            return new JSONObject().put("unread_count", new JSONObject().put("user_news", getUnreadUserNewsCount())
                    .put("direct_message", getUnreadDirectMessageCount()).put("mail_history", getUnreadMailHistoryCount()));
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    public final void removePref(String str) {
        ((SharedPreferences) this.source).edit().remove(str).commit();
    }

    @Override
    public final void onSuccess() {
        // Mode 0 walks a product query list one item at a time; every other mode treats source as
        // a StatusLine whose payload is the InAppPurchaseManager of a finished purchase and
        // consume.
        switch (this.mode) {
            case 0:
                // The listener to continue is the one stored in the source listener's extra; with
                // none, nothing happens.
                PurchaseListener purchaseListener = (PurchaseListener) ((PurchaseListener) this.source).extra;
                if (purchaseListener != null) {
                    ArrayList arrayList = (ArrayList) purchaseListener.payload;
                    // Drops the product just handled; payload must hold at least one entry or
                    // remove throws. Example: [a, b] becomes [b] and b is queried next; [b]
                    // becomes empty and consumeProducts runs.
                    arrayList.remove(0);
                    int size = arrayList.size();
                    Object callback = purchaseListener.extra;
                    // Query the remaining products, or finish once the list is empty
                    if (size > 0) {
                        ((InAppPurchaseManager) purchaseListener.owner).queryProducts(arrayList, (BillingCallback) callback);
                        return;
                    }
                    BillingCallback billingCallback = (BillingCallback) callback;
                    if (billingCallback != null) {
                        billingCallback.consumeProducts();
                        return;
                    }
                    return;
                }
                return;
            // UiTask mode 0 is run on the activity's UI thread whether or not a purchase callback
            // is set.
            default:
                ((InAppPurchaseManager) ((StatusLine) this.source).payload).activity.runOnUiThread(new UiTask(this, 0));
                if (((InAppPurchaseManager) ((StatusLine) this.source).payload).purchaseCallback != null) {
                    Logger2.getInstance().log("Purchase and Consume finished");
                    ((InAppPurchaseManager) ((StatusLine) this.source).payload).purchaseCallback.next();
                    // The completion event is tracked only when a purchase callback exists; the
                    // screen event with the formatted menu map is added only for a restoring flow,
                    // which is then cleared.
                    Repro.track("【完了】".concat("ポイント購入"));
                    if (((InAppPurchaseManager) ((StatusLine) this.source).payload).restoring) {
                        Repro.track("【画面】ポイント購入完了", new PurchaseMenuMap(this, NumberFormat.getNumberInstance()));
                        ((InAppPurchaseManager) ((StatusLine) this.source).payload).restoring = false;
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onError() {
        // Mode 0 hands the failure to the next listener, mode 1 ends a restoring flow and stops
        // the purchase callback, mode 3 pauses consume recovery, and every other mode passes the
        // ad host's holder to finishLater.
        switch (this.mode) {
            case 0:
                PurchaseListener purchaseListener = (PurchaseListener) ((PurchaseListener) this.source).extra;
                if (purchaseListener != null) {
                    purchaseListener.onFailure();
                    return;
                }
                return;
            case 1:
                InAppPurchaseManager inAppPurchaseManager = (InAppPurchaseManager) ((StatusLine) this.source).payload;
                if (inAppPurchaseManager.restoring) {
                    // restoring is cleared even when no purchase callback is set.
                    inAppPurchaseManager.restoring = false;
                }
                if (inAppPurchaseManager.purchaseCallback != null) {
                    Logger2.getInstance().log("Consume failed");
                    ((InAppPurchaseManager) ((StatusLine) this.source).payload).purchaseCallback.stop();
                    return;
                }
                return;
            case 3:
                if (((BillingCallback) this.source).manager.consumeCallback != null) {
                    Logger2.getInstance().log("Recovery failed");
                    ((BillingCallback) this.source).manager.consumeCallback.pause();
                    return;
                }
                return;
            default:
                // This branch matches how AdsListener uses AdManager.prefs, whose source it casts
                // to AdHost.
                AdManager.finishLater((AlertDialogFragment) ((AdHost) this.source).holder);
                return;
        }
    }

    @Override
    public final void onSuccess(ArrayList arrayList) {
        // Both outcomes are moved onto the main looper of the manager's activity as a RestoreTask,
        // with the list and 0 on success or null and 1 on failure.
        new Handler(((BillingCallback) this.source).manager.activity.getMainLooper()).post(new RestoreTask(this, arrayList, 0));
    }

    @Override
    public final void onFailure() {
        new Handler(((BillingCallback) this.source).manager.activity.getMainLooper()).post(new RestoreTask(this, null, 1));
    }

    @Override
    public final void onResult(Object obj) {
        // Swaps the retry panel for the partner chart, then keeps the last entry whose usage is
        // "default"; with none, the adapter keeps its previous partnerInfo. Example: entries with
        // usages default, sub, default leave the third one.
        ArrayList arrayList = (ArrayList) obj;
        AdHost adHost = (AdHost) this.source;
        ((Activity) adHost.activity).findViewById(R.id.tpKarte).setVisibility(View.VISIBLE);
        ((Activity) adHost.activity).findViewById(R.id.llRetry).setVisibility(View.GONE);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            UserPartnerInfo userPartnerInfo = (UserPartnerInfo) it.next();
            if ("default".equals(userPartnerInfo.getUsage())) {
                ((PartnerInfoPagerAdapter) ((AdHost) this.source).holder).partnerInfo = userPartnerInfo;
            }
        }
        // The adapter is refreshed only while the activity is alive, but partnerInfo is updated
        // either way.
        if (!((Activity) ((AdHost) this.source).activity).isDestroyed()) {
            ((PartnerInfoPagerAdapter) ((AdHost) this.source).holder).notifyDataSetChanged();
        }
    }

    @Override
    public final void onStart() {
        // Does the opposite of onResult: hides the chart, shows the retry panel with its button
        // wired to ClickDelegate mode 0, and shows the no_users_found string as a long toast.
        AdHost adHost = (AdHost) this.source;
        ((Activity) adHost.activity).findViewById(R.id.tpKarte).setVisibility(View.GONE);
        ((Activity) adHost.activity).findViewById(R.id.llRetry).setVisibility(View.VISIBLE);
        ((Button) ((Activity) adHost.activity).findViewById(R.id.btnRetry)).setOnClickListener(new ClickDelegate(adHost, 0));
        Toast.makeText((Activity) ((AdHost) this.source).activity, ((Activity) ((AdHost) this.source).activity).getString(R.string.no_users_found), 1).show();
    }

    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        Logger2.getInstance().log("Start onPurchasesUpdated");
        // Any non-zero response code ends in onPurchaseFailed; 1 and 7 share the call after the
        // nested checks, while 5 and all other codes call it inside them.
        int i = billingResult.getResponseCode();
        if (i != 0) {
            if (i != 1) {
                if (i != 5) {
                    if (i != 7) {
                        int tag = PurchaseUtil.DEFAULT_VALUE;
                        PurchaseUtil.onPurchaseFailed((PurchaseUtil) this.source);
                        return;
                    }
                } else {
                    int tag = PurchaseUtil.DEFAULT_VALUE;
                    PurchaseUtil.onPurchaseFailed((PurchaseUtil) this.source);
                    return;
                }
            }
            int tag = PurchaseUtil.DEFAULT_VALUE;
            PurchaseUtil.onPurchaseFailed((PurchaseUtil) this.source);
        } else if (list != null) {
            // Only purchases whose first b() entry equals the product being bought and whose a()
            // is 1 are handled; others are skipped without reporting failure, so a list with no
            // match ends silently.
            for (Purchase purchase : list) {
                int a = purchase.a();
                if (((String) purchase.b().get(0)).equals(((PurchaseUtil) this.source).productId) && a == 1) {
                    // On a valid signature the receipt is saved before consuming, so it is stored
                    // even if the consume fails later.
                    if (!AppHelpers.verifySignature(purchase.a, purchase.b)) {
                        PurchaseUtil.onPurchaseFailed((PurchaseUtil) this.source);
                    } else {
                        PurchaseUtil purchaseUtil = (PurchaseUtil) this.source;
                        new InAppBillingReceipt(purchase).saveReceipt(purchaseUtil.activity);
                        PurchaseUtil.consumePurchase((PurchaseUtil) this.source, purchase);
                    }
                }
            }
        } else {
            // A success code with a null list is treated as a failure.
            int tag = PurchaseUtil.DEFAULT_VALUE;
            PurchaseUtil.onPurchaseFailed((PurchaseUtil) this.source);
        }
    }

    public final void onRecoveryFinished() {
        // Posts UiTask mode 3 for the activity only while it is not destroyed, but resumes the
        // consume callback regardless.
        Activity activity = ((BillingCallback) this.source).manager.activity;
        int tag = PurchaseUtil.DEFAULT_VALUE;
        if (!activity.isDestroyed()) {
            activity.runOnUiThread(new UiTask(activity, 3));
        }
        if (((BillingCallback) this.source).manager.consumeCallback != null) {
            Logger2.getInstance().log("Recovery finished");
            ((BillingCallback) this.source).manager.consumeCallback.resume();
        }
    }

    public final void markReviewed(String str) {
        // Both values go through one editor and one commit, so they are written together.
        SharedPreferences.Editor edit = ((SharedPreferences) this.source).edit();
        edit.putString("reviewed_version_name", str);
        edit.putBoolean("is_reviewed", true);
        edit.commit();
    }
}
