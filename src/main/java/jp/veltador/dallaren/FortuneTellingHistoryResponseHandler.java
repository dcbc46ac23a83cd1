/*
 * Receives API results for FortuneTellingHistoryProcessActivity, with callbackKind choosing how
 * each result is handled. Kinds 3 and 5 receive a Pair whose second item is the chance-products
 * JSON. Kind 4 receives a FortuneTellingHistoryActivityModel, and every other kind passes a
 * JSONObject to handleHistoryResponse. Both helpers switch on callbackKind again: the default of
 * handleChanceProducts serves kind 5, and the default of handleHistoryResponse serves kind 0 and
 * values above 5.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.util.Pair;

import app.api.CompletionCallback;
import app.api.UnreadCounts;

import app.notification.ChatNotificationHelper;

import io.repro.android.Repro;

import jp.veltador.dallaren.couchdb.model.ChanceProducts;
import jp.veltador.dallaren.couchdb.model.FortuneTellingHistoryActivityModel;
import jp.veltador.dallaren.couchdb.model.FortuneTellingHistoryShort;

import app.billing.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public final class FortuneTellingHistoryResponseHandler implements CompletionCallback {

    /**
     * Fixed at construction; the same value is read by onResult, onStart and both helpers.
     */
    public final int callbackKind;
    public final FortuneTellingHistoryProcessActivity activity;

    public FortuneTellingHistoryResponseHandler(FortuneTellingHistoryProcessActivity fortuneTellingHistoryProcessActivity, int i) {
        this.callbackKind = i;
        this.activity = fortuneTellingHistoryProcessActivity;
    }

    @Override
    public final void onResult(Object obj) {
        int i = this.callbackKind;
        FortuneTellingHistoryProcessActivity fortuneTellingHistoryProcessActivity = this.activity;
        switch (i) {
            case 1:
                handleHistoryResponse((JSONObject) obj);
                return;
            case 2:
                handleHistoryResponse((JSONObject) obj);
                return;
            case 3:
                handleChanceProducts((Pair) obj);
                return;
            case 4:
                FortuneTellingHistoryActivityModel fortuneTellingHistoryActivityModel = (FortuneTellingHistoryActivityModel) obj;
                MessagesUpdaterActivity messagesUpdaterActivity = (MessagesUpdaterActivity) fortuneTellingHistoryProcessActivity;
                // Kind 4 requires the activity to be a MessagesUpdaterActivity, or the cast
                // throws. Updates load when the model is newer or there are unread messages. For
                // example, with lastUpdateTime 100 and getLastModified() 120, the loader is given
                // 120.
                if (messagesUpdaterActivity.lastUpdateTime < fortuneTellingHistoryActivityModel.getLastModified() || messagesUpdaterActivity.hasUnreadMessage()) {
                    messagesUpdaterActivity.loader.loadUpdates(fortuneTellingHistoryActivityModel.getLastModified());
                    return;
                }
                return;
            case 5:
                handleChanceProducts((Pair) obj);
                return;
            default:
                handleHistoryResponse((JSONObject) obj);
                return;
        }
    }

    @Override
    public final void onStart() {
        switch (this.callbackKind) {
            case 5:
                this.activity.loadingChanceProducts = false;
                return;
            default:
                return;
        }
    }

    public final void handleChanceProducts(Pair pair) {
        int i = this.callbackKind;
        FortuneTellingHistoryProcessActivity fortuneTellingHistoryProcessActivity = this.activity;
        switch (i) {
            case 3:
                JSONObject jSONObject = (JSONObject) pair.second;
                // The JSON is turned into a string and parsed by Gson into ChanceProducts,
                // replacing the activity's previous value. pickRandomProduct runs after this, so
                // it draws from the new data before the dialog shows.
                fortuneTellingHistoryProcessActivity.chanceProducts = (ChanceProducts) UnreadCounts.createGson().a().b(ChanceProducts.class, jSONObject.toString());
                fortuneTellingHistoryProcessActivity.pickRandomProduct();
                fortuneTellingHistoryProcessActivity.showProductDialog();
                return;
            default:
                fortuneTellingHistoryProcessActivity.loadingChanceProducts = false;
                JSONObject jSONObject2 = (JSONObject) pair.second;
                fortuneTellingHistoryProcessActivity.chanceProducts = (ChanceProducts) UnreadCounts.createGson().a().b(ChanceProducts.class, jSONObject2.toString());
                fortuneTellingHistoryProcessActivity.pickRandomProduct();
                // Kind 5 serializes the products back to JSON for TellerProfileOverviewActivity;
                // request code 2000 marks this return for the activity's result handling.
                Intent intent = new Intent(fortuneTellingHistoryProcessActivity, (Class<?>) TellerProfileOverviewActivity.class);
                intent.putExtra("FortuneTellingChanceProducts", UnreadCounts.createGson().a().h(fortuneTellingHistoryProcessActivity.chanceProducts));
                fortuneTellingHistoryProcessActivity.startActivityForResult(intent, 2000);
                return;
        }
    }

    public final void handleHistoryResponse(JSONObject jSONObject) {
        int i = this.callbackKind;
        final FortuneTellingHistoryProcessActivity fortuneTellingHistoryProcessActivity = this.activity;
        switch (i) {
            case 1:
                try {
                    FortuneTellingHistoryShort fortuneTellingHistoryShort = fortuneTellingHistoryProcessActivity.fortuneTelling;
                    // The null check comes first, and notifications are cleared only for a
                    // positive id.
                    if (fortuneTellingHistoryShort != null && fortuneTellingHistoryShort.getId() > 0) {
                        ChatNotificationHelper.clearNotification(fortuneTellingHistoryProcessActivity, fortuneTellingHistoryProcessActivity.fortuneTelling.getId(), false);
                    }
                    Intent intent = new Intent(fortuneTellingHistoryProcessActivity, (Class<?>) TopPagerActivity.class);
                    // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, so an existing TopPagerActivity comes
                    // forward and the activities above it are finished; the extras select the
                    // history tab.
                    intent.addFlags(67108864);
                    intent.putExtra("extra_fragment_position", MainTab.HISTORY.getPosition());
                    intent.putExtra("EXTRA_FINISH", true);
                    fortuneTellingHistoryProcessActivity.isChatting = Boolean.FALSE;
                    // getBoolean throws JSONException when a key is missing or not boolean. The
                    // catch below only prints it, leaving isChatting false with no navigation. A
                    // writable full review takes precedence: the simple-review extra is added only
                    // when the full one is not.
                    if (jSONObject.getBoolean("review_writable")) {
                        intent.putExtra("review_for_fortune_telling_history_short", UnreadCounts.createGson().a().h(fortuneTellingHistoryProcessActivity.fortuneTelling));
                        intent.putExtra("extra_pause_sync_data_from_server", true);
                    } else if (jSONObject.getBoolean("simple_review_writable")) {
                        intent.putExtra("simple_review_for_fortune_telling_history_short", UnreadCounts.createGson().a().h(fortuneTellingHistoryProcessActivity.fortuneTelling));
                    }
                    if (jSONObject.getBoolean("notified_user")) {
                        intent.putExtra("message_for_user_not_having_enough_point", true);
                    }
                    // optInt treats a missing amount as 0, so the message is passed only when the
                    // amount is positive and the message key exists.
                    if (jSONObject.optInt("pointback_amount", 0) > 0 && jSONObject.has("pointback_message")) {
                        intent.putExtra("point_back_message", jSONObject.getString("pointback_message"));
                    }
                    if (fortuneTellingHistoryProcessActivity.isUralaRecommend) {
                        Repro.track("\u3010\u5b8c\u4e86\u3011"
                                .concat("\u30c1\u30e3\u30c3\u30c8\u76f8\u8ac7\u3059\u308b(\u3010\u753b\u9762\u3011\u5360\u3044\u5e2b\u8a73\u7d30_\u30a6\u30e9\u30fc\u30e9\u30ec\u30b3\u30e1\u30f3\u30c9)"));
                    }
                    // Both saved keys are removed before navigating; the hasKey checks skip keys
                    // that are absent.
                    UserPrefs userPrefs = new UserPrefs(IxrerexApp.instance);
                    if (userPrefs.hasKey("FortuneTellingRequestId")) {
                        userPrefs.removePref("FortuneTellingRequestId");
                    }
                    if (userPrefs.hasKey("PRICE_PER_CHAT_CHARACTER")) {
                        userPrefs.removePref("PRICE_PER_CHAT_CHARACTER");
                    }
                    fortuneTellingHistoryProcessActivity.startActivity(intent);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                // Kind 2 ignores the JSON content and just reloads the history.
                int i2 = FortuneTellingHistoryProcessActivity.INIT_MARKER;
                fortuneTellingHistoryProcessActivity.loadFortuneTellingHistory();
                return;
            default:
                // The flag is true only for an exact "inactive_done"; a missing key yields "" and
                // so false.
                IxrerexApp.instance.appModule.setChanceMenuDone(jSONObject.optString("chance_point_icon_in_chat_status", "").equals("inactive_done"));
                return;
        }
    }
}
