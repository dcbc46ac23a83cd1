/*
 * Launch entry point that first checks which package installed the app and, if it is not an
 * accepted installer, shows a blocking dialog and stops. Otherwise it reads push-notification
 * extras, starts the AppsFlyer and Repro SDKs, and creates notification channels on Android 8.0
 * and later. It then routes the launch: a redirect extra or an issue id goes to the application's
 * deep-link handler, anything else opens the splash screen. After routing the activity finishes
 * itself and shows no UI of its own.
 */
package jp.veltador.dallaren;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.InstallSourceInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ContextThemeWrapper;

import com.appsflyer.AppsFlyerLib;

import io.repro.android.Repro;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import app.billing.ValueStore;
import app.media.ApiFetcher;

public class LaunchEntranceActivity extends Activity
{
	/**
	 * Mode passed to the OK listener of the installer dialog.
	 */
	public static final int DEFAULT_MODE = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String installer = null;

		ArrayList<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));
		try
		{
			// API 30 added getInstallSourceInfo; older releases only have getInstallerPackageName.
			if (Build.VERSION.SDK_INT >= 30)
			{
				InstallSourceInfo info = getPackageManager().getInstallSourceInfo(getPackageName());
				installer = info.getInstallingPackageName();
			}
			else
			{
				installer = getPackageManager().getInstallerPackageName(getPackageName());
			}
		}
		catch (Exception e)
		{
			// Any lookup failure leaves installer null, which the check below rejects, as it does
			// installs with no recorded installer.
			installer = null;
		}

		// Only installs from Google Play may run the app
		boolean validity = (installer != null && validInstallers.contains(installer));
		// The dialog can't be cancelled, and returning here skips finish(), so the activity stays
		// until the OK listener acts.
		if (!validity)
		{
			final Context context = new ContextThemeWrapper(this, R.style.Theme_AppCompat_Light_NoActionBar);
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
			builder.setCancelable(false);
			builder.setMessage("このアプリは利用できません。\nGoogle Play ストアからインストールしてください。");

			builder.setPositiveButton("OK", new DialogOkListener(this, LaunchEntranceActivity.DEFAULT_MODE));

			android.app.AlertDialog dlg = builder.create();
			dlg.show();
			return;
		}
		Intent intent = getIntent();
		// Reset on every launch so a placement from an earlier push does not carry over.
		ValueStore.defaultValue = "";
		String pushPayload = intent.getStringExtra("com.tapjoy.PUSH_PAYLOAD");

		if (pushPayload != null)
		{
			JSONObject payloadJson = null;
			try
			{
				payloadJson = new JSONObject(pushPayload);
				// optString gives an empty string for a missing key, so a payload without action
				// never matches placement.
				String action = payloadJson.optString("action");
				String mediationId = payloadJson.optString("placement_name");

				if (action != null && mediationId != null)
				{
					if (action.equals("placement"))
					{
						ValueStore.defaultValue = mediationId;
					}
				}
			}
			catch (JSONException e)
			{
				// Malformed JSON is only logged; defaultValue stays empty and the launch
				// continues.
				e.printStackTrace();
			}

		}
		String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

		Application eunuch = this.getApplication();
		ApiFetcher onAppsflyerConversionListener = new ApiFetcher(10);
		// The same listener object is given to both init and registerConversionListener.
		AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", onAppsflyerConversionListener, eunuch.getApplicationContext());
		AppsFlyerLib.getInstance().setAndroidIdData(androidId);
		AppsFlyerLib.getInstance().start(eunuch, "YOUR_APPSFLYER_DEV_KEY");
		AppsFlyerLib.getInstance().registerConversionListener(eunuch, onAppsflyerConversionListener);

		Bundle extras = intent.getExtras();
		if (extras != null && extras.containsKey("repro"))
		{
			// Reports the open when the launch came from a notification carrying a repro extra.
			Repro.trackNotificationOpened(extras.getString("repro"));
		}

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification channels exist only from API 26; earlier releases skip this block.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			androidx.core.view.accessibility.a_2.o();
			NotificationChannel notificationChannel = io.agora.utils2.internal.a_2.e(getString(R.string.default_notification_channel_id), getString(R.string.firebase_default_channel_name));
			notificationManager.createNotificationChannel(notificationChannel);
			androidx.core.view.accessibility.a_2.o();
			NotificationChannel notificationChannel2 = io.agora.utils2.internal.a_2.d(getString(R.string.dihelp_default_channel_name));
			notificationManager.createNotificationChannel(notificationChannel2);
		}

		String redirect = null;
		String issueId = null;
		String internalType = "";

		redirect = intent.getStringExtra("redirect");
		issueId = intent.getStringExtra("issue_id");

		// internalType defaults to an empty string, so the equals checks below need no null test.
		if (intent.getStringExtra("internalType") != null)
		{
			internalType = intent.getStringExtra("internalType");
		}
		// overtime sets the flag whatever the routing, while chat_5_mins_left sets it only when a
		// redirect is present.
		if (internalType.equals("overtime"))
		{
			IxrerexApp.instance.appModule.setChatFiveMinsLeft(true);
		}
		// A redirect wins over an issue id; with neither, the splash screen starts.
		if (redirect != null && !redirect.isEmpty())
		{
			if (internalType.equals("chat_5_mins_left"))
			{
				IxrerexApp.instance.appModule.setChatFiveMinsLeft(true);
			}
			IxrerexApp.instance.handleDeepLink(redirect, "", "");
		}
		else if (issueId != null && !issueId.isEmpty())
		{
			IxrerexApp.instance.handleDeepLink("", "Applihelp", issueId);
		}
		else
		{
			startActivity(new Intent(this, SplashScreenActivity.class));
		}
		// Each routing branch ends here, so this activity does not stay in the back stack.
		finish();
	}
}
