/*
 * Handles the results of the splash screen's chained API requests, with one instance per request
 * and the mode field choosing how each result is read. A login result (mode 1, or any mode without
 * its own case) starts two more requests, answered by modes 2 and 3. Mode 3 stores the logged-in
 * user, gives its ids to the analytics and ad libraries, starts mode 4 and, while the one-time
 * profile is unsent, mode 6. Mode 5 reads an auto-payment and resume status and opens the matching
 * screen. All instances share one SplashScreenActivity, and flags pass between launches through
 * the SharedPreferences behind IxrerexApp.instance.appModule.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Pair;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessaging;
import com.tapjoy.Tapjoy;

import io.repro.android.Repro;

import java.util.Date;
import java.util.concurrent.atomic.AtomicMarkableReference;

import app.api.ApiRequest2;
import app.api.ApiTask;
import app.api.CompletionCallback;
import app.api.ListCallback;
import app.api.ApiRequest;
import app.api.AsyncCallback;
import app.api.UnreadCounts;
import app.badge.BadgeUtil;
import app.billing.ProfileUpdate;
import app.billing.UserPrefs;
import app.dialog.NoticeDialog;
import jp.veltador.dallaren.communications.IxrerexException;
import jp.veltador.dallaren.communications.IxrerexTokenExpiredException;
import jp.veltador.dallaren.couchdb.model.ChanceProducts;
import jp.veltador.dallaren.couchdb.model.UnreadCount;
import jp.veltador.dallaren.couchdb.model.User;
import jp.veltador.dallaren.couchdb.model.UserRegisterType;
import jp.veltador.dallaren.fragment.RegisterType;
import jp.veltador.dallaren.management.FirebaseDataMessagingService;
import app.logging.Logger2;
import app.media.ApiFetcher;
import app.request.PurchaseRequest;
import app.net.stream.AbstractStream;
import text.TextLimiter;
import userdata.UserIdStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdLoader implements
        CompletionCallback,
        ListCallback,
        AsyncCallback {
    /**
     * Every branch reads strings from this activity, starts screens from it and passes it to new
     * requests; child loaders created here get the same activity.
     */
    public final SplashScreenActivity activity;

    /**
     * Mode 1 expects the literal "ok" and every other mode expects "login_success"; any other
     * string takes the error path of that branch.
     */
    public final void onLoginResult(String result) {
        final SplashScreenActivity activity = this.activity;
        switch (this.mode) {
        case 1:
            if (result.equals("ok")) {
                // Repro gets the app's user uid, then a profile holding only the first-launch day
                // and the OS, and only then does auto-login continue; on failure only the toast is
                // shown and nothing else starts here.
                Repro.setUserID(IxrerexApp.instance.appModule.getUserUid());
                final ProfileUpdate profileUpdate = new ProfileUpdate();
                profileUpdate.firstLaunchDate = ProfileUpdate.truncateToDay(new Date());
                profileUpdate.os = "Android";
                profileUpdate.toRequest().syncUserProfileToRepro();
                activity.autoLogin();
            } else {
                final String failed = activity.getString(R.string.user_create_failed);
                Toast.makeText(activity, failed, Toast.LENGTH_LONG).show();
            }
            break;

        default:
            if (result.equals("login_success")) {
                // The two follow-up requests start one after the other without waiting; each gets
                // its own AdLoader, so their results come back through mode 2 (a UserRegisterType)
                // and mode 3 (a User).
                ApiRequest2 fetchEmbedBanners = new ApiFetcher(8);
                new ApiTask(
                        fetchEmbedBanners,
                        new AdLoader(activity, 2),
                        activity,
                        false).execute();

                PurchaseRequest fetchExternalServices = new PurchaseRequest(26);
                new ApiTask(
                        fetchExternalServices,
                        new AdLoader(activity, 3),
                        activity,
                        false).execute();
            } else {
                // The dialog is skipped while the activity is finishing, because showing a dialog
                // on a finishing activity's window can fail.
                if (!activity.isFinishing()) {
                    String title = activity.getString(R.string.invalid_token_message);
                    showErrorDialog(title);
                }
            }
            break;
        }
    }

    /**
     * The text goes straight into the NoticeDialog's view, cast to TextView, so that view must be
     * a TextView or this throws ClassCastException; the dismiss listener gets this loader and the
     * constant 1.
     */
    public final void showErrorDialog(String title) {
        final NoticeDialog dialog = new NoticeDialog(activity);
        ((TextView) dialog.view).setText(title);
        dialog.setOnDismissListener(new DismissNoOpListener(this, 1));
        dialog.show();
    }

    @Override
    public void onStart() {
        // Runs after a failed request: modes 1, 3 and 5 show a failure toast. Other modes show
        // nothing.
        switch (this.mode) {
            case 1:
                final String start1 = activity.getString(R.string.user_create_failed);
                Toast.makeText(activity, start1, Toast.LENGTH_LONG).show();
                break;
            // Modes 3 and 5 share the no_users_found text, and mode 1 reuses the text that
            // onLoginResult shows when a mode-1 result is rejected.
            case 3:
                final String start3 = activity.getString(R.string.no_users_found);
                Toast.makeText(activity, start3, Toast.LENGTH_LONG).show();
                break;
            case 5:
                final String start5 = activity.getString(R.string.no_users_found);
                Toast.makeText(activity, start5, Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Only a token-expired exception that has a message gets this loader's dialog showing that
     * message; every other case, including a token-expired one with a null message, only sets
     * showDialog on the exception and shows nothing here.
     */
    @Override
    public void onError(IxrerexException e) {
        if (e.getMessage() == null
                || !(e instanceof IxrerexTokenExpiredException)) {
            e.showDialog = true;
        } else {
            showErrorDialog(e.getMessage());
        }
    }

    /**
     * Same rule as onError: a dialog only for a token-expired exception with a message, otherwise
     * just the showDialog flag.
     */
    @Override
    public void onFatalError(IxrerexException e) {
        if (e.getMessage() == null
                || !(e instanceof IxrerexTokenExpiredException)) {
            e.showDialog = true;
        } else {
            showErrorDialog(e.getMessage());
        }
    }

    /**
     * The cast of output depends on mode: String for 1 and the default, UserRegisterType for 2,
     * User for 3, UnreadCount for 4, JSONObject for 5, and a Pair whose second element is a
     * JSONObject for 6; a request wired to the wrong mode throws ClassCastException.
     */
    @Override
    public void onResult(Object output) {
        switch (this.mode) {
        case 1:
            this.onLoginResult((String) output);
            break;

        case 2: {
            UserRegisterType user_register_type = (UserRegisterType) output;
            String email = user_register_type.getEmail();
            SplashScreenActivity activity = this.activity;
            // A null email sets NOT_REGISTER, and a non-empty one sets NOT_AUTH or ALREADY_AUTH by
            // isMailAuthenticated. An empty email matches neither branch, so no register type is
            // set and sendRequest is not called.
            if (email == null) {
                IxrerexApp.instance.appModule.setRegisterType(RegisterType.NOT_REGISTER);
                SplashScreenActivity.sendRequest(activity, "ユーザー未登録");
            } else if (!user_register_type.getEmail().isEmpty()) {
                if (!user_register_type.isMailAuthenticated())  {
                    IxrerexApp.instance.appModule.setRegisterType(RegisterType.NOT_AUTH);
                    SplashScreenActivity.sendRequest(activity, "ユーザー登録済（未認証）");
                } else {
                    IxrerexApp.instance.appModule.setRegisterType(RegisterType.ALREADY_AUTH);
                    SplashScreenActivity.sendRequest(activity, "ユーザー登録済（認証済）");
                }
            }
            break;
        }

        case 3: {
            final User user = (User) output;
            AbstractStream.setLoginedUser(user);
            
            final UserPrefs appModule = IxrerexApp.instance.appModule;
            final boolean hasRecommendToday = user.hasRecommendToday();
            androidx.media3.common.f_2.o((SharedPreferences) appModule.source, "HAS_RECOMMEND_TODAY", hasRecommendToday);
            
            // The block flag is the inverse of the user's notification setting, so enabled on the
            // server means not blocked.
            IxrerexApp.instance.appModule.setBlockDihelpNotification(!user.getNotificationSetting().isEnabled());
            // A push token already saved under user_push_token is sent right away. An empty one,
            // which is also what a missing key returns, asks Firebase Messaging for a token, and
            // PushTokenCompleteListener gets it when that task completes.
            if (!((SharedPreferences) IxrerexApp.instance.appModule.source).getString("user_push_token", "").isEmpty()) {
                final String string = ((SharedPreferences) IxrerexApp.instance.appModule.source).getString("user_push_token", "");
                FirebaseDataMessagingService.sendPushToken(this.activity, string);
            }
            else {
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new PushTokenCompleteListener(this));
            }
            final UserPrefs appModule3 = IxrerexApp.instance.appModule;
            final String rewardUid = user.getRewardUid();
            // commit writes reward_uid synchronously and returns only after the write, unlike
            // apply.
            final SharedPreferences.Editor edit = ((SharedPreferences) appModule3.source).edit();
            edit.putString("reward_uid", rewardUid);
            edit.commit();
            // The reward uid becomes the user id for Tapjoy and AppsFlyer, while Repro gets the
            // app's own user uid; Tapjoy cohort slot 1 carries the age range.
            Tapjoy.setUserID(user.getRewardUid());
            Tapjoy.setUserCohortVariable(1, user.getAgeRange());
            final String rewardUid2 = user.getRewardUid();
            AppsFlyerLib.getInstance().setCustomerUserId(rewardUid2);
            Repro.setUserID(IxrerexApp.instance.appModule.getUserUid());
            final Logger2 logger = Logger2.getInstance();
            final String rewardUid3 = user.getRewardUid();
            final UserIdStore userIdStore = logger.client.session.userIdStore;
            // The reward uid goes through TextLimiter.limit with 1024 before it is compared with
            // the id held in the logger session's store.
            final String limitedId = TextLimiter.limit(1024, rewardUid3);
            final AtomicMarkableReference reference = (AtomicMarkableReference) userIdStore.userId;
            // The stored id is replaced, and the worker notified, only when it changed.
            updateUserId: {
                // The check and the set happen under the reference's lock, so two callers cannot
                // both see a different id and both set it; the compare treats two nulls as equal.
                // Example: stored "a" and new "a" break out with no write and no worker call; new
                // "b" sets "b" with mark true and then queues work.
                synchronized (reference) {
                    final String current = (String) ((AtomicMarkableReference) userIdStore.userId).getReference();
                    if (limitedId == null ? current == null : limitedId.equals(current)) {
                        break updateUserId;
                    }
                    ((AtomicMarkableReference) userIdStore.userId).set(limitedId, true);
                }
                ((com.google.firebase.messaging.s) userIdStore.worker).k(new androidx.media3.datasource.b(userIdStore, 3));
            }
            // tutorial_finished chooses the next step: false or missing opens the tutorial with a
            // slide transition instead of loading user data.
            if (((SharedPreferences) IxrerexApp.instance.appModule.source).getBoolean("tutorial_finished", false)) {
                this.activity.loadUserData();
            }
            else {
                final SplashScreenActivity splashScreenActivity = this.activity;
                splashScreenActivity.startActivity(new Intent(splashScreenActivity, NewUserTutorialActivity.class));
                // overridePendingTransition must come right after startActivity to apply to that
                // transition.
                splashScreenActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
            if (user.hasProductPurchased()) {
                AbstractStream.unlockProduct();
            }
            final SplashScreenActivity splashScreenActivity2 = this.activity;
            // This request's result comes back through mode 4, which sets the launcher badge
            // count.
            ApiRequest2 fetchMenuBadge = new ApiFetcher(0);
            new ApiTask(
                    fetchMenuBadge,
                    new AdLoader(splashScreenActivity2, 4),
                    splashScreenActivity2,
                    false).execute();
            final ProfileUpdate profileUpdate = new ProfileUpdate();
            // pushConsent reflects the device-level notification permission for this app at this
            // moment, not the server setting used above.
            profileUpdate.pushConsent = NotificationManagerCompat.from(this.activity).areNotificationsEnabled();
            Date date;
            // A negative expiry time gives a null date; a value of 0 or more goes to m3_2.a, and
            // its getTime() is used. The null case goes to truncateToDay as it is.
            if (user.getPointAlmostExpired().getExpiredAt() >= 0L) {
                date = com.google.android.gms.internal.measurement.m3_2.a(user.getPointAlmostExpired().getExpiredAt()).getTime();
            }
            else {
                date = null;
            }
            profileUpdate.pointExpiry = ProfileUpdate.truncateToDay(date);
            profileUpdate.lastLaunchDate = ProfileUpdate.truncateToDay(new Date());
            profileUpdate.remainingPoints = Long.valueOf(user.getPointBalance());
            profileUpdate.favoriteCount = user.getFavoriteFortuneTellerCount();
            profileUpdate.paymentAmount = user.getTotalSpentPrice();
            profileUpdate.recentMonthPayment = user.getSpentPriceRecentAMonth();
            profileUpdate.chatEvaluation = user.getChatExperience();
            String webPayment;
            // webPayment gets one of two fixed labels, chosen by hasExternalPayment.
            if (user.hasExternalPayment()) {
                webPayment = "\u3042\u308a";
            }
            else {
                webPayment = "\u306a\u3057";
            }
            profileUpdate.webPayment = webPayment;
            profileUpdate.os = "Android";
            // This profile is sent on every user-record result, unlike the one-time profile below.
            profileUpdate.toRequest().syncUserProfileToRepro();
            final SplashScreenActivity activity2 = this.activity;
            // The one-time send runs only while is_sent_user_data_to_repro is false and the
            // tutorial is finished. Only mode 6 sets that flag, and only when its response has
            // total_count, so a missing count leaves it false and this block runs again on the
            // next user-record result.
            if (!((SharedPreferences) IxrerexApp.instance.appModule.source).getBoolean("is_sent_user_data_to_repro", false)
                    && ((SharedPreferences) IxrerexApp.instance.appModule.source).getBoolean("tutorial_finished", false)) {
                final ProfileUpdate reproProfile = new ProfileUpdate();
                reproProfile.birthday = ProfileUpdate.truncateToDay(
                        com.google.android.gms.internal.measurement.m3_2.a(user.getBirthday()).getTime());
                String prefecture = null;
                // Prefecture index 0 maps to a fixed label, and index n of 1 or more is looked up
                // through m3_2.v as n - 1, so index 13 looks up 12. A user without a prefecture
                // sends null.
                if (user.hasPrefecture()) {
                    prefecture = user.getPrefectureIndex() == 0
                            ? "\u4e0d\u660e"
                            : com.google.android.gms.internal.measurement.m3_2.v(user.getPrefectureIndex() - 1, activity2);
                }
                reproProfile.birthplace = prefecture;
                reproProfile.gender = com.google.android.gms.internal.measurement.m3_2.n(user.getGender());
                reproProfile.toRequest().syncUserProfileToRepro();
                // This request uses IxrerexApp.instance instead of the activity as its context,
                // and its result is handled as mode 6.
                new ApiTask(
                        new ApiRequest(),
                        new AdLoader(activity2, 6),
                        IxrerexApp.instance,
                        false).execute();
            }
            // The chance menu is marked done only when the status equals "inactive_done" exactly;
            // any other status sets it false.
            IxrerexApp.instance.appModule.setChanceMenuDone(user.getChancePointIconChatStatus().equals("inactive_done"));
            break;
        }

        case 4: {
            // The badge is the server's unread total plus the locally stored feedback count: 3
            // unread messages and 2 feedback items give a badge of 5.
            int unreadMessageCount = ((UnreadCount) output).getTotalCount();
            unreadMessageCount += IxrerexApp.instance.appModule.getUnreadFeedbackCount();
            BadgeUtil.setBadgeCount(unreadMessageCount, this.activity);
            break;
        }

        case 5: {
            JSONObject response = (JSONObject) output;
            try {
                // optBoolean reads a missing key as false, so a response without error goes to the
                // status branch.
                boolean result = response.optBoolean("error");
                boolean pending = response.optBoolean("status_error");
                // error with status_error opens the pending auto-payment screen, and error alone
                // opens the auto-payment error screen; both clear nowInitializing and finish the
                // splash activity, so it is removed from the back stack.
                if (result && pending) {
                    SplashScreenActivity activity = this.activity;
                    Intent pendingAutoPaymentActivity = new Intent(activity,
                            PendingAutoPaymentActivity.class);
                    activity.startActivity(pendingAutoPaymentActivity);
                    SplashScreenActivity.nowInitializing = false;
                    activity.finish();
                } else if (result && !pending) {
                    SplashScreenActivity activity = this.activity;
                    Intent autoPaymentErrorActivity = new Intent(activity,
                            ErrorAutoPaymentActivity.class);
                    activity.startActivity(autoPaymentErrorActivity);
                    SplashScreenActivity.nowInitializing = false;
                    activity.finish();
                } else {
                    // getString throws JSONException when status is missing, and the catch below
                    // then falls back to navigateToDestination. A status other than normal or
                    // redirect starts nothing and only clears nowInitializing.
                    String status = response.getString("status");
                    SplashScreenActivity activity = this.activity;
                    if (status.equals("normal")) {
                        // With chat_five_mins_left set, the chat screen is rebuilt from the JSON
                        // saved in param_option_chat_five_mins_left. If that string is empty or
                        // not valid JSON, the JSONObject constructor throws and the catch falls
                        // back to navigateToDestination.
                        if (((SharedPreferences) IxrerexApp.instance.appModule.source)
                                .getBoolean("chat_five_mins_left", false)) {
                            Intent fortuneTellingProcessActivity = (new Intent(
                                    activity,
                                    FortuneTellingHistoryProcessActivity.class));
                            String jsonString = ((SharedPreferences) IxrerexApp.instance.appModule.source)
                                    .getString("param_option_chat_five_mins_left",
                                            "");
                            JSONObject fortuneTellingShortJson = new JSONObject(
                                    jsonString);
                            fortuneTellingProcessActivity.putExtra(
                                    "FortuneTellingHistoryShort",
                                    fortuneTellingShortJson.toString());
                            // Chance products are rebuilt only when all three chance keys exist:
                            // the JSON goes through the Gson from UnreadCounts into ChanceProducts
                            // and back to a string. Otherwise an empty string is passed, so this
                            // extra, like the template and stamp extras, is always present.
                            if (fortuneTellingShortJson.has("chance_threshold")
                                    && fortuneTellingShortJson
                                            .has("chance_products")
                                    && fortuneTellingShortJson
                                            .has("chance_products_pattern")) {
                                ChanceProducts chanceProducts = (ChanceProducts) UnreadCounts
                                        .createGson()
                                        .getGson()
                                        .fromJson(ChanceProducts.class,
                                                fortuneTellingShortJson
                                                        .toString());
                                fortuneTellingProcessActivity
                                        .putExtra(
                                                "FortuneTellingChanceProducts",
                                                UnreadCounts.createGson().getGson()
                                                        .toJson(chanceProducts));
                            } else {
                                fortuneTellingProcessActivity.putExtra(
                                        "FortuneTellingChanceProducts", "");
                            }
                            if (fortuneTellingShortJson
                                    .has("template_messages")) {
                                fortuneTellingProcessActivity.putExtra(
                                        "FortuneTellingTemplateMessages",
                                        fortuneTellingShortJson.getJSONArray(
                                                "template_messages")
                                                .toString());
                            } else {
                                fortuneTellingProcessActivity.putExtra(
                                        "FortuneTellingTemplateMessages", "");
                            }
                            if (fortuneTellingShortJson.has("stamp_messages")) {
                                fortuneTellingProcessActivity
                                        .putExtra(
                                                "FortuneTellingStampMessages",
                                                fortuneTellingShortJson
                                                        .getJSONArray(
                                                                "stamp_messages")
                                                        .toString());
                            } else {
                                fortuneTellingProcessActivity.putExtra(
                                        "FortuneTellingStampMessages", "");
                            }
                            fortuneTellingProcessActivity.putExtra(
                                    "EXTRA_CHAT_FIVE_MINUTES_LEFT",
                                    true);
                            activity.startActivity(fortuneTellingProcessActivity);
                            // The flag is cleared only after the chat screen has been started, so
                            // the saved chat reopens once.
                            IxrerexApp.instance.appModule.setChatFiveMinsLeft(false);
                        } else {
                            activity.navigateToDestination();
                        }
                        // On a normal status the stored per-character price is dropped; the
                        // redirect path below may write it again.
                        if (IxrerexApp.instance.appModule.hasKey("PRICE_PER_CHAT_CHARACTER")) {
                            IxrerexApp.instance.appModule.removePref("PRICE_PER_CHAT_CHARACTER");
                        }
                    } else if (status.equals("redirect")) {
                        JSONObject queryParams = response.getJSONObject("params");
                        String location = response.getString("location");
                        Intent topPage;
                        // The location is matched by substring in this order, so a location
                        // holding more than one key takes the first match. Each branch starts
                        // TopPagerActivity first and the detail screen second, so the detail
                        // screen sits above the top page.
                        if (location.contains("fortune_telling_requests")) {
                            topPage = new Intent(activity, TopPagerActivity.class);
                            Intent tellerDetailIntent = new Intent(activity,
                                    FortuneTellerDetailActivity.class);
                            tellerDetailIntent.putExtra(
                                    "FortuneTellerId",
                                    queryParams.getJSONObject("teller").getInt(
                                            "_id"));
                            tellerDetailIntent
                                    .putExtra(
                                            "FortuneTellingRequestId",
                                            queryParams.getInt("_id"));
                            tellerDetailIntent
                                    .putExtra(
                                            "seconds_remaining",
                                            queryParams
                                                    .getInt("seconds_remaining"));
                            activity.startActivity(topPage);
                            activity.startActivity(tellerDetailIntent);
                        } else if (location
                                .contains("fortune_telling_histories")) {
                            topPage = new Intent(activity,
                                    TopPagerActivity.class);
                            Intent processActivity = new Intent(
                                    activity,
                                    FortuneTellingHistoryProcessActivity.class);
                            processActivity.putExtra(
                                    "FortuneTellingHistoryShort",
                                    queryParams.toString());
                            processActivity.putExtra(
                                    "EXTRA_LAUNCH_FROM_APP_CLOSE_STATE",
                                    true);
                            // Unlike the normal path, missing chance, template or stamp keys here
                            // leave those extras absent instead of empty.
                            if ((queryParams.has("chance_threshold"))
                                    && queryParams.has("chance_products")
                                    && queryParams
                                            .has("chance_products_pattern")) {
                                ChanceProducts chanceProducts = (ChanceProducts) UnreadCounts
                                        .createGson().getGson()
                                        .fromJson(ChanceProducts.class,
                                                queryParams.toString());
                                processActivity
                                        .putExtra(
                                                "FortuneTellingChanceProducts",
                                                UnreadCounts.createGson().getGson()
                                                        .toJson(chanceProducts));
                            }
                            if (queryParams.has("template_messages")) {
                                processActivity
                                        .putExtra(
                                                "FortuneTellingTemplateMessages",
                                                queryParams.getJSONArray(
                                                        "template_messages")
                                                        .toString());
                            }
                            if (queryParams.has("stamp_messages")) {
                                processActivity
                                        .putExtra(
                                                "FortuneTellingStampMessages",
                                                queryParams.getJSONArray(
                                                        "stamp_messages")
                                                        .toString());
                            }
                            JSONObject teller = queryParams
                                    .getJSONObject("teller");
                            int teller_required_point_amount = 0;
                            // A teller price in the response is saved under
                            // PRICE_PER_CHAT_CHARACTER and passed on; without it the last saved
                            // price is reused, or 0 if none was saved. Example: a response with 12
                            // stores 12, and a later redirect without the key passes 12 again.
                            if (teller != null
                                    && teller.has("teller_required_point_amount")) {
                                teller_required_point_amount = teller
                                        .optInt("teller_required_point_amount",
                                                0);
                                ((SharedPreferences) IxrerexApp.instance.appModule.source).edit()
                                        .putInt("PRICE_PER_CHAT_CHARACTER", teller_required_point_amount)
                                        .commit();
                                processActivity
                                        .putExtra(
                                                "EXTRA_PRICE_PER_CHAT_CHARACTER",
                                                teller_required_point_amount);
                            } else {
                                int requiredPointAmount = ((SharedPreferences) IxrerexApp.instance.appModule.source)
                                        .getInt("PRICE_PER_CHAT_CHARACTER", 0);
                                processActivity
                                        .putExtra(
                                                "EXTRA_PRICE_PER_CHAT_CHARACTER",
                                                requiredPointAmount);
                            }
                            processActivity
                                    .putExtra(
                                            "EXTRA_RECOMMEND_PURCHASE_DIALOG",
                                            queryParams
                                                    .optBoolean("is_show_points_short_dialog"));
                            activity.startActivity(topPage);
                            activity.startActivity(processActivity);
                            // When the activity's destination is 45, the point type screen opens
                            // on top as well, with in-app purchase flagged.
                            if (activity.destination == 45) {
                                Intent pointTypeSelectActivity = new Intent();
                                pointTypeSelectActivity.setClass(activity,
                                        PointTypeSelectActivity.class);
                                pointTypeSelectActivity.putExtra(
                                        "extra_purchase_in_app", true);
                                activity.startActivity(pointTypeSelectActivity);
                            }
                        } else if (location.contains("telephone_requests")) {
                            topPage = new Intent(activity, TopPagerActivity.class);
                            Intent tellerDetailIntent = new Intent(activity,
                                    FortuneTellerDetailActivity.class);
                            tellerDetailIntent.putExtra(
                                    "FortuneTellerId",
                                    queryParams.getJSONObject("teller").getInt(
                                            "_id"));
                            tellerDetailIntent.putExtra(
                                    "telephoneRequestId",
                                    queryParams.getInt("_id"));
                            tellerDetailIntent
                                    .putExtra(
                                            "twilioCapabilityToken",
                                            queryParams
                                                    .getString("twilio_capability_token"));
                            tellerDetailIntent
                                    .putExtra(
                                            "seconds_remaining",
                                            queryParams.getInt(
                                                    "seconds_remaining"));
                            activity.startActivity(topPage);
                            activity.startActivity(tellerDetailIntent);
                        } else {
                            // Any other location only opens the top page, with
                            // EXTRA_CAN_TAPJOY_PLACEMENT_BE_SHOWN set true.
                            topPage = new Intent(activity,
                                    TopPagerActivity.class);
                            topPage.putExtra(
                                    "EXTRA_CAN_TAPJOY_PLACEMENT_BE_SHOWN",
                                    true);
                            activity.startActivity(topPage);
                        }
                    }
                    // This runs after every non-error path, including an unknown status.
                    SplashScreenActivity.nowInitializing = false;
                }
            } catch (JSONException e) {
                // Any JSONException, even one thrown after screens were already started in the
                // redirect branch, clears nowInitializing and falls back to the activity's default
                // navigation.
                SplashScreenActivity.nowInitializing = false;
                this.activity.navigateToDestination();
            }

            break;
        }

        // default sits before case 6 in the source, but Java matches labels by value, so mode 6
        // still reaches its own case; each mode without a case, such as 7 from the one-argument
        // constructor, is handled as a login result.
        default:
            this.onLoginResult((String) output);
            break;

        case 6: {
            // Only the Pair's second element is read. A null second element, or one without
            // total_count, skips the update and leaves the one-time flag unset. A count above 0
            // gives the paying label, and 0 or below the non-paying one; the same label fills both
            // payment fields.
            final JSONObject paymentOutput = (JSONObject) ((Pair)output).second;
            if (paymentOutput != null && paymentOutput.has("total_count")) {
                final long long1 = paymentOutput.optLong("total_count");
                String s;
                if (long1 > 0L) {
                    s = "課金";
                }
                else {
                    s = "非課金";
                }
                final ProfileUpdate profileUpdate2 = new ProfileUpdate();
                profileUpdate2.paymentHistory = s;
                profileUpdate2.paymentExperience = s;
                profileUpdate2.toRequest().syncUserProfileToRepro();
                androidx.media3.common.f_2.o((SharedPreferences) IxrerexApp.instance.appModule.source,
                        "is_sent_user_data_to_repro", true);
            }
            break;
        }
        }
    }

    // Selects which request this callback answers.
    public int mode;

    /**
     * Defaults to mode 7, which has no case and so is handled in onLoginResult's non-1 branch.
     */
    public AdLoader(final SplashScreenActivity activity) {
        this(activity, 7);
    }

    public AdLoader(final SplashScreenActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
