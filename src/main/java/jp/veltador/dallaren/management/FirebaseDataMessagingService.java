/*
 * Receives Firebase Cloud Messaging data messages and token refreshes and turns them into a local
 * notification and server updates. onMessageReceived first passes any data to Twilio Voice. Pushes
 * that Repro says the app should handle and that carry no "repro" key then become a notification,
 * with text taken from Applihelp string resources or from the payload. Tapping that notification
 * opens LaunchEntranceActivity with redirect, type and issue extras. onNewToken registers the new
 * token with Repro, saves it in preferences, uploads it through sendPushToken and resets the
 * "cleartoken" flag.
 */
package jp.veltador.dallaren.management;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.media3.common.f_2;

import app.api.ApiTask;
import app.api.MiscApiTask;
import app.api.UnreadCounts;

import badge.BadgeHelper;

import com.android.billingclient.api.k0_2;
import com.android.billingclient.api.r_2;
import com.bumptech.glide.d;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.protobuf.v1_2;
import com.twilio.voice.Voice;

import app.billing.UserPrefs;

import io.repro.android.Repro;

import j$.util.Objects;

import java.util.HashMap;
import java.util.Map;

import jp.veltador.dallaren.LaunchEntranceActivity;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.couchdb.model.User;
import jp.veltador.dallaren.fragment.ResultCallbackTask;

import org.json.JSONException;
import org.json.JSONObject;

import push.PushPayloadHolder;

import app.net.stream.AbstractStream;

public class FirebaseDataMessagingService extends FirebaseMessagingService {
    public final String TAG = "FirebaseDataMessagingService";

    /**
     * Uploads the token only for a logged-in user who has a non-empty token. It adds
     * "android_push_token" to the user's karte JSON and sends that through an ApiTask built with
     * k0_2, with miscApiTask as the callback.
     */
    public static void sendPushToken(ContextWrapper contextWrapper, String str) {
        MiscApiTask miscApiTask = new MiscApiTask(10, 0);
        JSONObject karteJson;
        try {
            if (IxrerexApp.getLoggedInUser().isNullUser() || IxrerexApp.getLoggedInUser().isTokenEmpty()) {
                return;
            }
            karteJson = User.toKarteJson(IxrerexApp.getLoggedInUser());
            karteJson.put("android_push_token", str);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        new ApiTask(new k0_2(karteJson), miscApiTask, contextWrapper, false).execute(new Void[0]);
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getData().size() > 0) {
            // Voice.handleMessage is tried on each non-empty payload, and processing continues
            // whatever it returns, so the same data also goes through the notification path below.
            if (!Voice.handleMessage(this, remoteMessage.getData(), new v1_2(this, 26))) {
                Objects.toString(remoteMessage.getData());
            }
        }
        if (remoteMessage.d == null && r_2.z(remoteMessage.b)) {
            remoteMessage.d = new PushPayloadHolder(new r_2(remoteMessage.b));
        }
        if (remoteMessage.getData() != null) {
            Map<String, String> data = remoteMessage.getData();
            // Repro's check takes a Bundle, so each data entry is copied over as a string.
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> entry : data.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            if (Repro.applicationShouldHandlePushNotification(this, bundle) && !data.containsKey("repro")) {
                // The default channel is replaced only for Applihelp pushes whose title resource
                // still holds a placeholder.
                String string = getString(R.string.default_notification_channel_id);
                String redirect = "";
                String title;
                String text;
                String ticker;
                String issueId;
                String internalType;
                if (data.containsKey("data_type") && "Applihelp".equals(data.get("data_type"))) {
                    // Integer.parseInt throws NumberFormatException when "type" is missing or not
                    // numeric, which ends handling for that message; type 1 chooses the review
                    // strings and any other number chooses the general ones.
                    int parseInt = Integer.parseInt(data.get("type"));
                    issueId = data.get("issue_id");
                    if (parseInt == 1) {
                        ticker = getString(AbstractStream.getResourceId(this, "ah_fcm_push_review_ticker", "string"));
                        title = getString(AbstractStream.getResourceId(this, "ah_fcm_push_review_title", "string"));
                        text = getString(AbstractStream.getResourceId(this, "ah_fcm_push_review_text", "string"));
                    } else {
                        ticker = getString(AbstractStream.getResourceId(this, "ah_fcm_push_ticker", "string"));
                        title = getString(AbstractStream.getResourceId(this, "ah_fcm_push_title", "string"));
                        text = getString(AbstractStream.getResourceId(this, "ah_fcm_push_text", "string"));
                    }
                    PackageManager packageManager = getPackageManager();
                    // If the title resource still holds one of the two placeholder values, the
                    // app's label is used when the package lookup succeeds, and the fixed fallback
                    // text is kept only when it fails. Such pushes are posted on
                    // "di_help_notification_channel".
                    if (title.equals("アプリ名") || title.equals("your app name")) {
                        if (title.equals("アプリ名")) {
                            title = "メッセージが届きました";
                        }
                        if (title.equals("your app name")) {
                            title = "you got message!";
                        }
                        ApplicationInfo applicationInfo = null;
                        try {
                            applicationInfo = packageManager.getApplicationInfo(getApplicationContext().getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        if (applicationInfo != null) {
                            title = (String) packageManager.getApplicationLabel(applicationInfo);
                        }
                        string = "di_help_notification_channel";
                    } else {
                        // Pushes marked for the background are dropped while
                        // IxrerexApp.instance.enabled is false.
                        if (data.containsKey("display_condition") && "background".equals(data.get("display_condition")) && !IxrerexApp.instance.enabled) {
                            return;
                        }
                    }
                    // Applihelp pushes carry no redirect or internal type, only an issue id.
                    internalType = "";
                } else {
                    if (data.containsKey("a_badge")) {
                        // A non-numeric "a_badge" value throws NumberFormatException before any
                        // notification is built.
                        BadgeHelper.setBadgeCount(Integer.parseInt(data.get("a_badge")), this);
                    }
                    title = getString(R.string.app_name);
                    text = data.get("message");
                    redirect = data.get("redirect");
                    internalType = data.get("type");
                    ticker = "";
                    issueId = "";
                }
                // An "appeal_message_sent" push shows no notification; it only calls d.u with the
                // action name and returns.
                if (data.get("type") != null && data.get("type").equals("appeal_message_sent")) {
                    d.u("jp.veltador.dallaren.action.BROADCAST_APPEAL_MESSAGE_SENT");
                    return;
                }
                // A missing or empty message body means no notification is posted.
                if (text == null || text.length() == 0) {
                    return;
                }
                // For these two types the history id is saved as JSON, for example history_id "h1"
                // is saved as {"_id":"h1"}, and commit() writes it synchronously so it is stored
                // before the notification appears.
                if (data.get("type") != null && (data.get("type").equals("chat_5_mins_left") || data.get("type").equals("overtime"))) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("_id", data.get("history_id"));
                    UserPrefs userPrefs = IxrerexApp.instance.appModule;
                    String json = UnreadCounts.createGson().getGson().toJson(hashMap);
                    ((SharedPreferences) userPrefs.source).edit().putString("param_option_chat_five_mins_left", json).commit();
                }
                Intent intent = new Intent(this, LaunchEntranceActivity.class);
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing
                // LaunchEntranceActivity is reused and the activities above it are closed.
                intent.addFlags(67108864);
                intent.putExtra("redirect", redirect);
                intent.putExtra("internalType", internalType);
                // The issue id is added only when present, which happens only for Applihelp
                // pushes.
                if (!issueId.isEmpty()) {
                    intent.putExtra("issue_id", issueId);
                }
                // Overtime pushes additionally update an existing pending intent.
                PendingIntent activity = Build.VERSION.SDK_INT >= 31
                        ? PendingIntent.getActivity(this, 0, intent, internalType != null && internalType.equals("overtime") ? 1241513984 : 1107296256)
                        : PendingIntent.getActivity(this, 0, intent, internalType != null && internalType.equals("overtime") ? 1207959552 : 1073741824);
                NotificationCompat.Builder contentIntent = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.push_icon).setTicker(ticker).setContentTitle(title).setContentText(text).setAutoCancel(true).setContentIntent(activity);
                // The channel is set apart from the builder. notify() always uses id 0, so each
                // new push replaces the one currently shown.
                contentIntent.setChannelId(string);
                ((NotificationManager) getSystemService("notification")).notify(0, contentIntent.build());
            }
        }
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public final void onNewToken(String str) {
        // The token is registered with Repro and saved locally before the upload, so a failed
        // upload still leaves the new token stored.
        Repro.setPushRegistrationID(str);
        f_2.n((SharedPreferences) IxrerexApp.instance.appModule.source, "user_push_token", str);
        sendPushToken(IxrerexApp.instance, str);
        d.u("ACTION_FCM_TOKEN");
        // The preferences used for "cleartoken" come from ResultCallbackTask's target, which is
        // separate from the app-module preferences that hold "user_push_token".
        SharedPreferences.Editor editor = ((SharedPreferences) new ResultCallbackTask(getApplicationContext(), 4).target).edit();
        editor.putBoolean("cleartoken", false);
        editor.commit();
    }
}
