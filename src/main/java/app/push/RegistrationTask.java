/*
 * Runs device registration for push messages as an AsyncTask. onPreExecute resets stored
 * registration state after an app upgrade or a one-time clear request, checks Google Play services
 * availability and loads the saved device token. doInBackground then either starts an asynchronous
 * Firebase token fetch or decides whether to register. register posts the app key, token, SDK
 * version and device id to /initialize.json, and RegistrationCallback kind 0 records the outcome.
 * Message 0 goes to the handler when registration is skipped, when the token fetch fails, or on
 * the callback's onDismiss.
 */
package app.push;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import com.google.firebase.messaging.FirebaseMessaging;

import jp.veltador.dallaren.fragment.ResultCallbackTask;

import org.apache.http.client.HttpResponseException;

import tokens.TokenStore;

import http.HttpClient2;
import http.RegistrationHandler;

import app.request.RequestParams;

import device.DeviceIdentity;

import v3.PlayServicesDialogs;
import v3.PlayServicesUtil;

public final class RegistrationTask extends AsyncTask {
    public final Activity activity;
    /**
     * Set in onPreExecute, and true only when the Play services check returns 0; doInBackground
     * fetches a token only when it is true.
     */
    public boolean fetchToken;
    public final Context context;
    /**
     * Set only by the four-argument constructor. It requests a one-time wipe of stored
     * registration state and stops doInBackground from fetching a token.
     */
    public boolean clearToken;
    /**
     * Loaded from preferences in onPreExecute and replaced by a fetched token. It stays null when
     * senderId is empty, and TextUtils.isEmpty treats null as empty.
     */
    public String deviceToken;
    public final Handler handler;
    public final String packageName;
    public final String senderId;

    public RegistrationTask(Context context, RegistrationHandler handler, Activity activity) {
        this.packageName = context.getPackageName();
        // Empty when no sender id is stored, in which case onPreExecute skips all its work and
        // fetchToken stays false.
        this.senderId = ((SharedPreferences) new ResultCallbackTask(context, 4).target).getString("senderid", "");
        this.context = context;
        this.handler = handler;
        this.activity = activity;
        this.fetchToken = false;
    }

    public static void logError(RegistrationTask registrationTask, Throwable th) {
        th.printStackTrace();
        if (th instanceof HttpResponseException) {
            ((HttpResponseException) th).getStatusCode();
        }
    }

    /**
     * The device id is sent as uuid and also passed to the callback as payload, which stores it as
     * the registration id on success.
     */
    public final void register() {
        String deviceId = DeviceIdentity.fetchDeviceId(this.context);
        String token = deviceToken;

        RequestParams requestParams = new RequestParams();
        requestParams.put("app_key", this.packageName);
        requestParams.put("push_token", token);
        requestParams.put("sdk_ver", "1.6.0");
        requestParams.put("uuid", deviceId);
        RegistrationCallback callback = new RegistrationCallback(0, this, deviceId);
        requestParams.toString();
        HttpClient2.post(this.context, "/initialize.json", callback, requestParams);
    }

    @Override
    public final Object doInBackground(Object[] voids) {
        // A token is fetched only when Play services was available, no clear was requested and no
        // token is saved; the listener then applies the same register decision as the else branch.
        if (this.fetchToken && !clearToken && TextUtils.isEmpty(deviceToken)) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new RegistrationCompleteListener(this, 0));
        } else {
            Context context = this.context;
            // Register when the app is not marked installed, or when a token exists but
            // sentregistrationid is false; for example, installed true with an empty token falls
            // through to message 0.
            if (!(((SharedPreferences) new ResultCallbackTask(context, 4).target).getBoolean("installed", false))) {
                register();
            } else if (!(TextUtils.isEmpty(deviceToken)) && !(((SharedPreferences) new ResultCallbackTask(context, 4).target).getBoolean("sentregistrationid", false))) {
                register();
            } else {
                this.handler.sendEmptyMessage(0);
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object o) {
        super.onPostExecute((Void) o);
    }

    @Override
    public final void onPreExecute() {
        if (!TextUtils.isEmpty(this.senderId)) {
            boolean z2 = false;
            Context context = this.context;
            TokenStore tokenStore = new TokenStore(context, 0);
            int i = ((SharedPreferences) new ResultCallbackTask(context, 4).target).getInt("appversioncode", 0);
            PackageManager m_packageManager = context.getPackageManager();
            int i2 = 0;
            try {
                i2 = m_packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An upgrade is detected when the current version code exceeds the stored one, for
            // example stored 5 and current 6. The reset runs only if the registration id was sent,
            // and it clears installed, the device token and the sent flag so that this run
            // registers again.
            boolean z = i2 > i;
            Context context2 = tokenStore.context;
            if (z && ((SharedPreferences) new ResultCallbackTask(context2, 4).target).getBoolean("sentregistrationid", false)) {
                SharedPreferences.Editor edit = ((SharedPreferences) new ResultCallbackTask(context2, 4).target).edit();
                edit.putBoolean("installed", false);
                edit.commit();

                tokenStore.setDeviceToken("");
                SharedPreferences.Editor edit2 = ((SharedPreferences) new ResultCallbackTask(context2, 4).target).edit();
                edit2.putBoolean("sentregistrationid", false);
                edit2.commit();
            }
            ResultCallbackTask resultCallbackTask = new ResultCallbackTask(context, 4);
            // The clear is applied only once, guarded by alreadycleartoken; beyond the upgrade
            // reset, it also clears the registration id and calls DeviceIdentity.fetchDeviceId.
            if (clearToken) {
                SharedPreferences preferences = (SharedPreferences) resultCallbackTask.target;
                if (!preferences.getBoolean("alreadycleartoken", false)) {

                    SharedPreferences.Editor edit = ((SharedPreferences) new ResultCallbackTask(context2, 4).target).edit();
                    edit.putBoolean("installed", false);

                    edit.commit();

                    tokenStore.setDeviceToken("");
                    SharedPreferences.Editor edit2 = ((SharedPreferences) new ResultCallbackTask(context2, 4).target).edit();
                    edit2.putBoolean("sentregistrationid", false);
                    edit2.commit();

                    tokenStore.setRegistrationId("");
                    DeviceIdentity.fetchDeviceId(context);
                    SharedPreferences.Editor edit4 = preferences.edit();
                    edit4.putBoolean("alreadycleartoken", true);
                    edit4.commit();
                }
            }

            // A result of 0 is the only case that sets fetchToken to true; any other value leaves
            // token fetching off for this run.
            int withVerCode = PlayServicesUtil.checkAvailability(12451000, context);
            if (withVerCode != 0) {
                // only resolvable availability errors get a dialog
                if (withVerCode == 1 || withVerCode == 2 || withVerCode == 3 || withVerCode == 9) {
                    try {
                        Activity activity = this.activity;
                        if (activity != null) {
                            int i3 = withVerCode;
                            // Code 1 is swapped for 18 when PlayServicesUtil.isUpdating returns
                            // true for the activity.
                            if (true == (withVerCode == 18 ? true : withVerCode == 1 ? PlayServicesUtil.isUpdating(activity) : false)) {
                                i3 = 18;
                            }
                            PlayServicesDialogs.instance.createErrorDialog(i3, 0, activity, null).show();
                        }
                    } catch (WindowManager.BadTokenException e2) {
                        e2.printStackTrace();
                    }
                }
            } else {
                z2 = true;
            }
            this.fetchToken = z2;

            // Read last, after any reset above has run.
            this.deviceToken = ((SharedPreferences) new ResultCallbackTask(context2, 4).target).getString("devicetoken", "");
        }
    }

    /**
     * Same as the three-argument constructor, but it sets clearToken, which asks onPreExecute for
     * the one-time clear.
     */
    public RegistrationTask(Context context, RegistrationHandler handler, Activity activity, int switchingId) {
        this(context, handler, activity);
        clearToken = true;
    }
}
