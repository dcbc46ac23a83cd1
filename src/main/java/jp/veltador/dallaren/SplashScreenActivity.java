/*
 * Launch activity that decides where the app goes at start-up. onCreate refuses to start in one
 * build variant when another package is installed. Otherwise it reads launch extras and any VIEW
 * deep link into destination fields. onStart loads remote-config defaults from an XML resource and
 * starts a fetch. onResume, guarded by three static flags, shows a network error, opens a
 * start-or-restore chooser for a result, or logs in automatically; onActivityResult turns the
 * chooser's result code into registration, login, user-data loading or finishing, and
 * navigateToDestination maps the destination code to the intents it starts.
 */
package jp.veltador.dallaren;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.splashscreen.SplashScreen;

import com.google.android.gms.internal.ads.ly;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.api.AsyncCallback;
import app.api.AsyncLoader;
import app.api.ApiRequest2;
import app.api.CompletionCallback;
import app.api.LoginTask;
import app.api.MiscApiTask;
import app.billing.ProfileUpdate;
import app.billing.RemoteConfigCompleteListener;
import app.billing.UserPrefs;
import config.ConfigSnapshot;
import config.FetchHandler;
import config.FetchType;
import app.dialog.NoticeDialog;
import executor.DirectExecutor;
import remoteconfig.RemoteConfigSource;
import app.net.stream.AbstractStream;
import support.ConfigBuilder;
import app.util.ImageLoader;

import jp.veltador.dallaren.couchdb.model.ButtonTextItem;
import jp.veltador.dallaren.couchdb.model.FirstTimeDialogData;
import jp.veltador.dallaren.couchdb.model.FirstTimeDialogDataItem;
import jp.veltador.dallaren.couchdb.model.TellerDetailButtonText;
import jp.veltador.dallaren.couchdb.model.User;
import jp.veltador.dallaren.fragment.HistoryFragment;
import jp.veltador.dallaren.fragment.HomeType;
import jp.veltador.dallaren.fragment.MailRankingType;
import jp.veltador.dallaren.fragment.MessageTopTab;
import jp.veltador.dallaren.fragment.RankingType;
import jp.veltador.dallaren.fragment.RankingType2;
import jp.veltador.dallaren.fragment.RegisterType;
import jp.veltador.dallaren.fragment.ResultCallbackTask;
import jp.veltador.dallaren.view.InHouseContentWebView;
import jp.renrevex.apphelp.view.AHMessagesActivity;
import jp.renrevex.apphelp.view.AHRegisterIssueActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SplashScreenActivity extends DallaRenBaseActivity {

	/**
	 * Static, so it is shared by every instance. It is set true in onCreate and onNewIntent. It is
	 * set false when onResume navigates without logging in, or when onCreate shows its blocking
	 * dialog, so a later onResume does not start again.
	 */
	public static boolean initializationRequired = true;
	/**
	 * Set true once onResume begins start-up and stops a second onResume from running it again.
	 * Only startActivityForResult and onNewIntent clear it.
	 */
	public static boolean nowInitializing = false;
	/**
	 * Set true by onActivityResult for each result code it acts on, so the onResume that follows
	 * the returning screen skips start-up. Cleared when another screen is started for a result or
	 * a new intent arrives.
	 */
	public static boolean activityResultHandled = false;

	/**
	 * Only assigned on Android 12 and later; below that it stays null and the keep-on-screen
	 * condition in onCreate is skipped.
	 */
	public SplashScreen splashScreen;
	/**
	 * Uid last sent to the login task by autoLogin.
	 */
	public String username;

	// Related to deeplink
	public int launchType;
	/**
	 * Route code filled by readLaunchExtras, parseDeepLink or onActivityResult (30) and switched
	 * on in navigateToDestination. 0 and any code without a case open the default top pager.
	 */
	public int destination = 0;
	/**
	 * Teller id for routes 3 and 19. The to_teller_id extra wins over to_teller_detail_id when
	 * both are present.
	 */
	public int fortuneTellerId;
	/**
	 * Read only from the to_mail_history_id extra. Unlike launchType, destination and
	 * fortuneTellerId, it is not reset by readLaunchExtras, so it keeps an earlier launch's value.
	 */
	public int mailHistoryId;

	/**
	 * Help issue id for route 33, which only proceeds when this is a non-empty string that parses
	 * as an int.
	 */
	public String issueId = "";

	/**
	 * Id captured by the user_news/{id} link as a long, used by route 27.
	 */
	public long userNewsId = 0L;

	/**
	 * Page of the karte screen: 0 for my/karte and 1 for my/user_partner_info.
	 */
	public int visiblePage = 0;

	/**
	 * Value of the uri query parameter of a webview/uri link; null when the link has no such
	 * parameter.
	 */
	public String webUri = "";

	/**
	 * Last code delivered to onActivityResult; the default navigation case checks it for -3.
	 */
	public int resultCode = 0;

	/*
	 * Static helpers
	 */

	// Returns the given time if any item is valid at that time, otherwise -1.
	public static long getFirstTimeDialogTime(final FirstTimeDialogData data, final long time) {
		// Unlike matchFirstTimeDialog, this returns the queried time itself, not a position. If an
		// item's matchesHistoryVersion accepts 5 but not 6, a query for 5 yields 5 and a query for
		// 6 yields -1. An empty list also yields -1.
		if (data.getModelList().size() > 0) {
			// The raw list is cast to a list of items and tested in order; the first hit ends the
			// loop.
			for (final FirstTimeDialogDataItem item : (ArrayList<FirstTimeDialogDataItem>) data.getModelList()) {
				if (item.matchesHistoryVersion(time)) {
					return time;
				}
			}
		}
		return -1L;
	}

	// Returns the given time if any item is valid at that time, otherwise -1.
	public static long getButtonTextTime(final TellerDetailButtonText text, final long time) {
		// Same shape as the first-time dialog check: the result is either the passed time or -1,
		// never an index.
		if (text.getModelList().size() > 0) {
			for (final ButtonTextItem item : (ArrayList<ButtonTextItem>) text.getModelList()) {
				if (item.matchesHistoryVersion(time)) {
					return time;
				}
			}
		}
		return -1L;
	}

	/**
	 * Copies userRegistration onto a new ProfileUpdate and sends it through the request built by
	 * toRequest; nothing is returned.
	 */
	public static void sendRequest(final SplashScreenActivity activity, final String userRegistration) {
		final ProfileUpdate request = new ProfileUpdate();
		request.userRegistration = userRegistration;
		request.toRequest().syncUserProfileToRepro();
	}

	/*
	 * Override Functions
	 */
	@Override
	public final void onCreate(final Bundle savedInstanceState) {

		// InstallSplashScreen is only supported on Android 12+
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			// The AndroidX splash screen has to be installed before super.onCreate, which is why
			// this runs first.
			splashScreen = SplashScreen.installSplashScreen(this);
		}

		super.onCreate(savedInstanceState); // Should be called before setContentView

		// Each new instance starts with start-up pending, replacing any value left by an earlier
		// instance. onRestoreInstanceState may change it again afterwards.
		initializationRequired = true;

		// In this variant, launching is refused when the package jp.veltador.dallaren is
		// installed. getPackageInfo throwing NameNotFoundException is the only sign that the
		// package is absent.
		if (IxrerexApp.isRakutenBuild()) {
			final PackageManager pm = getPackageManager();
			boolean isInstallPlayStoreVersion = false;
			try {
				pm.getPackageInfo("jp.veltador.dallaren", PackageManager.GET_ACTIVITIES);
				isInstallPlayStoreVersion = true;
			} catch (PackageManager.NameNotFoundException e) {
				isInstallPlayStoreVersion = false;
			}

			if (isInstallPlayStoreVersion) {
				// The dialog appears before setContentView and the method returns, so no layout,
				// cache clearing or deep-link parsing happens in this case.
				final AlertDialog dialog = new AlertDialog.Builder(SplashScreenActivity.this)
						.setTitle("エラー")
						.setMessage("GooglePlay版ウラーラがインストールされているため、アプリを起動できません。GooglePlay版をアンインストールした上で再度アプリを起動してください。")
						.setPositiveButton("OK", null).show();
				dialog.setCanceledOnTouchOutside(false);
				dialog.setOnDismissListener(new SplashScreenDismissListener(this, 0));
				// Clearing the flag stops onResume from starting login behind the blocking dialog.
				// Dismissal is handled by the listener built with code 0.
				initializationRequired = false;
				return;
			}
		}

		// This layout holds relativeLayout_main and ivSplashScreen, which onActivityResult
		// restyles after a new registration.
		setContentView(R.layout.activity_splash_screen);

		// setKeepOnScreenCondition is only supported on Android 12+
		if (splashScreen != null) {
			splashScreen.setKeepOnScreenCondition(new androidx.media3.exoplayer.l_2());
		}

		// Copy the user uid when the stored value is empty.
		final String unbilledPurchaseProductsUrl = com.google.android.gms.internal.play_billing.g0_2.h();
		final String googleUserPredictionCode = IxrerexApp.instance.appModule.getUserUid();

		// Only a non-empty uid is copied, so an empty uid never fills the empty stored value.
		if (unbilledPurchaseProductsUrl.equals("") && googleUserPredictionCode.length() > 0) {
			com.google.android.gms.internal.play_billing.g0_2.k(googleUserPredictionCode);
		}

		// clear cache of WebView
		final WebView tmpWebView = new WebView(this);
		// Passing true also removes disk files. The WebView cache is shared by the whole app, so
		// this throwaway view clears it for every later WebView screen.
		tmpWebView.clearCache(true);

		readLaunchExtras(getIntent());
		if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
			parseDeepLink(getIntent());
		}
	}

	@Override
	public final void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);

		// The three flags are static, but the process can be killed while a child screen is open.
		// Saving them lets the restored instance know that start-up was already running or done.
		outState.putBoolean("now_initializing", nowInitializing);
		outState.putBoolean("activity_result_handled", activityResultHandled);
		outState.putBoolean("initialization_required", initializationRequired);
	}

	@Override
	public final void onRestoreInstanceState(final Bundle outState) {
		super.onRestoreInstanceState(outState);

		nowInitializing = outState.getBoolean("now_initializing", false);
		activityResultHandled = outState.getBoolean("activity_result_handled", false);
		// initializationRequired defaults to true, so a bundle without the key still runs
		// start-up; the other two default to false.
		initializationRequired = outState.getBoolean("initialization_required", true);
	}

	@Override
	public final void onStart() {
		super.onStart();

		// Completion handed to the listener at the end of the fetch chain; it is built with code
		// 0, while the other steps here use 1, 5 or no code.
		final AdLoader completion = new AdLoader(this, 0);
		final RemoteConfigSource remoteConfig = RemoteConfigSource.getInstance();
		final Context context = remoteConfig.context;

		// Read the default values from res/xml/remote_config_defaults
		final HashMap<String, String> defaults = new HashMap<>();
		try {
			final Resources resources = context.getResources();
			if (resources == null) {
				Log.e("FirebaseRemoteConfig",
						"Could not find the resources of the current context while trying to set defaults from an XML.");
			} else {
				final XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
				int eventType = xml.getEventType();
				String tagName = null;
				String key = null;
				String value = null;
				// Walks events until END_DOCUMENT. If xml.next() throws, control drops to the
				// catch, and the pairs stored so far are kept.
				for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
					if (eventType == XmlPullParser.START_TAG) {
						tagName = xml.getName();
					} else if (eventType == XmlPullParser.END_TAG) {
						if (xml.getName().equals("entry")) {
							// An entry missing either child is logged and skipped rather than
							// stored with a null.
							if (key != null && value != null) {
								defaults.put(key, value);
							} else {
								Log.w("FirebaseRemoteConfig",
										"An entry in the defaults XML has an invalid key and/or value tag.");
							}
							// Resetting after every entry keeps a lone key from pairing with the
							// next entry's value.
							key = null;
							value = null;
						}
						// Clearing the tag name on any closing tag means text after it, such as
						// whitespace between elements, is ignored until the next opening tag.
						tagName = null;
					} else if (eventType == XmlPullParser.TEXT && tagName != null) {
						switch (tagName) {
							case "key":
								key = xml.getText();
								break;
							case "value":
								value = xml.getText();
								break;
							default:
								Log.w("FirebaseRemoteConfig",
										"Encountered an unexpected tag while parsing the defaults XML.");
								break;
						}
					}
				}
			}
		} catch (XmlPullParserException | IOException e) {
			Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
		}

		try {
			final Date defaultFetchTime = ConfigSnapshot.DEFAULT_FETCH_TIME;
			final ConfigBuilder builder = new ConfigBuilder(0);
			// The map becomes the configs JSON of a snapshot built with 0. A key repeated in the
			// XML has already replaced its earlier value in the map, so the last one wins.
			builder.configs = new JSONObject(defaults);
			final ConfigSnapshot defaultConfigs = builder.build();
			// Storing the snapshot is asynchronous; the fetch below starts without waiting for it.
			remoteConfig.defaultConfigs.put(defaultConfigs)
					.onSuccessTask(DirectExecutor.INSTANCE, new androidx.media3.common.y_2(28));
		} catch (final JSONException e) {
			Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
			Tasks.forResult(null);
		}

		// Fetch with a minimum interval of 12 hours
		final long minimumFetchIntervalSeconds = 43200;
		final FetchHandler fetchHandler = remoteConfig.fetchHandler;
		// The headers are copied, so adding the fetch-type header leaves the handler's own custom
		// header map unchanged. The value is the BASE fetch type followed by /1.
		final HashMap<String, String> headers = new HashMap<>(fetchHandler.customHeaders);
		headers.put("X-Firebase-RC-Fetch-Type", FetchType.BASE.getValue() + "/1");
		// The fetch continues from the loaded stored configs on the handler's executor.
		// RemoteConfigCompleteListener receives the remote config, this activity and the
		// completion when the chain finishes, whether it succeeds or fails.
		final Task task = fetchHandler.fetchedConfigs.load();
		task.continueWithTask(fetchHandler.executor,
				new androidx.media3.exoplayer.analytics.n_2(fetchHandler, minimumFetchIntervalSeconds, headers))
				.onSuccessTask(DirectExecutor.INSTANCE, new androidx.media3.common.y_2(29))
				.addOnCompleteListener(new RemoteConfigCompleteListener(remoteConfig, this, completion));
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Start-up runs only when it is still required, not already running, and not already
		// answered by a returning screen. Any other resume does nothing here.
		if (initializationRequired && !nowInitializing && !activityResultHandled) {
			nowInitializing = true;

			// The logged-in user is cleared first, so every later step starts from no user.
			AbstractStream.setLoginedUser(null);

			// アプリ起動時にネットワークに接続できない場合
			if (!IxrerexApp.isNetworkConnected()) {
				// Without a network the dialog is shown and start-up stops with nowInitializing
				// still true, so further resumes skip start-up. Dismissal goes to the listener
				// built with code 1.
				final NoticeDialog dialog = new NoticeDialog(this);

				String message = getString(R.string.login_network_error);
				((TextView) dialog.view).setText(message);

				dialog.setOnDismissListener(new SplashScreenDismissListener(this, 1));
				dialog.show();
				return;
			}

			// launch_typeが1で、PreferencesマネージャにUserIdの記録がない場合
			boolean isToShowActivitySelectStartOrRestore = (launchType == 1)
					&& (IxrerexApp.instance.appModule.getUserUid() == null || IxrerexApp.instance.appModule.getUserUid().equals("")) ? true : false;
			// A link-launched visit with no stored uid skips login: an empty User becomes the
			// logged-in user and navigation starts at once. For example, fortune_tellers/15 opened
			// on a fresh install goes straight to the teller detail.
			if (isToShowActivitySelectStartOrRestore) {
				AbstractStream.setLoginedUser(new User());
				navigateToDestination();
				initializationRequired = false;
				return;
			}

			// PreferencesマネージャにUserIDが記録されていない場合
			UserPrefs prefs = IxrerexApp.instance.appModule;
			// True when a non-empty uid or a non-empty stored password exists; when both are empty
			// there is no account data yet.
			boolean isAtLeastOneDataExist =
					(prefs.getUserUid() != null || ((SharedPreferences) prefs.source).getString("password", "") != null)
					&& (! prefs.getUserUid().equals("") || ! ((SharedPreferences) prefs.source).getString("password", "").equals("")) ?
					true : false;

			if (isAtLeastOneDataExist == false) {
				// スタートかリストアかを選択させる画面をモーダルで表示
				((SharedPreferences) IxrerexApp.instance.appModule.source)
						.edit()
						.putBoolean("show_start_or_restore_view", true)
						.commit();
				// Opened with CLEAR_TOP and request code 0. The overridden startActivityForResult
				// then clears nowInitializing and activityResultHandled, so the chooser's result
				// code, delivered to onActivityResult, decides what happens next.
				final Intent intent = new Intent(SplashScreenActivity.this, SelectStartOrRestoreActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, 0);
				return;
			}

			// A user uid or a password is already stored
			final SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			// commit() writes synchronously, so the flag is stored before the login request
			// starts.
			final SharedPreferences.Editor editor = prefs1.edit();
			editor.putBoolean("isToSkipUserNewsAfterTutorial", false);
			editor.commit();

			// Tutorialが終わっていない場合
			if (!((SharedPreferences) IxrerexApp.instance.appModule.source).getBoolean("show_start_or_restore_view", false)
					&& ! ((SharedPreferences) IxrerexApp.instance.appModule.source).getBoolean("tutorial_finished", false)) {
				IxrerexApp.instance.appModule.resetTutorialState();
			}

			// Login runs asynchronously and initializationRequired stays true here; what follows a
			// successful login is left to the completion handler.
			autoLogin();
		}
	}

	@Override
	public final void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		// The new intent replaces the old launch data. onResume, which follows onNewIntent, runs
		// start-up again because the flags are reset below.
		readLaunchExtras(intent);
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			parseDeepLink(intent);
		}

		nowInitializing = false;
		activityResultHandled = false;
		initializationRequired = true;
	}

	@Override
	public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

		// Kept so that navigateToDestination can recognise a -3 result in its default case.
		this.resultCode = resultCode;

		// RESULT_OK (-1) means a new account: the splash image is hidden, a random password is
		// generated, and a registration request is sent with it.
		if (resultCode == Activity.RESULT_OK) {
			final RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.relativeLayout_main);
			final ImageView ivSplashScreen = (ImageView) findViewById(R.id.ivSplashScreen);
			mainLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
			ivSplashScreen.setVisibility(View.GONE);
			final String password = AbstractStream.generateRandomString();

			final AdLoader completion = new AdLoader(this, 1);
			// チュートリアル画面表示設定フラグを一連の処理のはじめに設定しておく
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			final SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("hasShownTutorialTopPager", true);
			editor.putBoolean("hasShownTutorialFortuneTellerDetail", false);
			editor.putBoolean("hasShownTutorialChat", false);
			editor.putBoolean("hasShownTutorialMail", false);
			editor.putBoolean("isToSkipUserNewsAfterTutorial", true);
			editor.commit();

			// The request is built from the generated password and 8, and AsyncLoader runs it with
			// the completion built with code 1.
			final ApiRequest2 request = new com.android.billingclient.api.i_2(password, 8);
			final AsyncLoader loader = new AsyncLoader(request, (AsyncCallback) completion, this, false);
			loader.execute();

			// Marking the result handled stops the onResume that follows from starting login on
			// top of this request.
			activityResultHandled = true;

		} else if (resultCode == -2) {
			// For -2, the news skip flag is turned off, the tutorial state is reset, and the
			// stored credentials are used to log in.
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			final SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("isToSkipUserNewsAfterTutorial", false);
			editor.commit();

			IxrerexApp.instance.appModule.resetTutorialState();
			autoLogin();

			activityResultHandled = true;

		} else if (resultCode == -3) {
			// resultCode stays -3, so the default navigation case later opens the favourites tab
			// with tutorial_finished set.
			loadUserData();

			activityResultHandled = true;

		} else if (resultCode == -6) {
			// Setting the destination before loading makes the later navigation open the recommend
			// screen marked as coming from the tutorial, instead of the default top pager.
			destination = 30;
			loadUserData();

			activityResultHandled = true;

		} else if (resultCode == -5) {
			// -5 closes the splash screen. Any other code, including RESULT_CANCELED (0), leaves
			// activityResultHandled false, so the next onResume runs start-up again and, if there
			// are still no credentials, reopens the chooser.
			finish();

			activityResultHandled = true;

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public final void startActivityForResult(final Intent intent, final int requestCode, final Bundle options) {
		super.startActivityForResult(intent, requestCode, options);

		// Every launch for a result, including the chooser from onResume, ends the current
		// start-up pass. The result, not a repeated resume, then drives what happens next.
		nowInitializing = false;
		activityResultHandled = false;
	}

	/*
	 * Functions
	 */
	/**
	 * 1-based position of the first button text made for this history version, or -1 when none
	 * is; RemoteConfigCompleteListener stores it as the bottom button type.
	 */
	public static long matchButtonText(final TellerDetailButtonText buttonText, final long historyVersion) {
		// Scans in list order. If only the second of three items accepts the version, the result
		// is 2. An empty list gives -1, so 0 is never returned.
		final ArrayList items = buttonText.getModelList();
		for (int i = 0; i < items.size(); i++) {
			if (((ButtonTextItem) items.get(i)).matchesHistoryVersion(historyVersion)) {
				return i + 1;
			}
		}
		return -1L;
	}

	/** The same for the first-time purchase dialogs. */
	public static long matchFirstTimeDialog(final FirstTimeDialogData dialogData, final long historyVersion) {
		// The same 1-based search over the dialog items; when several accept the version, the
		// first one wins.
		final ArrayList items = dialogData.getModelList();
		for (int i = 0; i < items.size(); i++) {
			if (((FirstTimeDialogDataItem) items.get(i)).matchesHistoryVersion(historyVersion)) {
				return i + 1;
			}
		}
		return -1L;
	}

	public final void autoLogin() {
		// The stored uid and password are read at call time; a missing password is sent as the
		// empty string.
		username = IxrerexApp.instance.appModule.getUserUid();
		final String password = ((SharedPreferences) IxrerexApp.instance.appModule.source).getString("password", "");

		final AdLoader completion = new AdLoader(this);
		// LoginTask receives this activity as well as the credentials. The completion built
		// without a code gets the outcome through AsyncLoader.
		final LoginTask request = new LoginTask(username, password, this);
		final AsyncLoader loader = new AsyncLoader(request, (CompletionCallback) completion, this, false);
		loader.execute();
	}

	public final void loadUserData() {
		// Only a user other than the null user is loaded; the request is MiscApiTask(0, 0),
		// answered by the completion built with code 5.
		if (!IxrerexApp.getLoggedInUser().isNullUser()) {
			final AdLoader completion = new AdLoader(this, 5);
			final AsyncLoader apiUserRegisterData = new AsyncLoader(new MiscApiTask(0, 0), (AsyncCallback) completion, this, false);
			apiUserRegisterData.execute();
		} else {
			// Without a user, the toast is the only outcome and no navigation starts here.
			Toast.makeText(this, getString(R.string.no_users_found), Toast.LENGTH_LONG).show();
		}
	}

	public final void readLaunchExtras(final Intent intent) {
		// launchType, destination and fortuneTellerId are reset on each call. mailHistoryId,
		// issueId, userNewsId, visiblePage and webUri keep their earlier values.
		launchType = 0;
		destination = 0;
		fortuneTellerId = 0;

		launchType = intent.getIntExtra("launch_type", 0);
		// Each extra is removed after it is read, so a second read of the same Intent object finds
		// the defaults instead of repeating the launch.
		intent.removeExtra("launch_type");

		// The other extras are looked at only when a non-zero destination is given; for example,
		// to_teller_id=7 on its own is ignored.
		if (intent.getIntExtra("not_to_default_top_pager", 0) != 0) {
			destination = intent.getExtras().getInt("not_to_default_top_pager");
			intent.removeExtra("not_to_default_top_pager");

			if (intent.getIntExtra("to_teller_detail_id", 0) != 0) {
				fortuneTellerId = intent.getExtras().getInt("to_teller_detail_id");
				intent.removeExtra("to_teller_detail_id");
			}

			if (intent.getIntExtra("to_mail_history_id", 0) != 0) {
				mailHistoryId = intent.getIntExtra("to_mail_history_id", 0);
				intent.removeExtra("to_mail_history_id");
			}

			// Checked after to_teller_detail_id, so this id wins when both are present.
			if (intent.getIntExtra("to_teller_id", 0) != 0) {
				fortuneTellerId = intent.getExtras().getInt("to_teller_id");
				intent.removeExtra("to_teller_id");
			}

			// dihelp/message/{issue_id}を表示するためのdihelp_issue_id指定
			String dihelpIssueId = intent.getStringExtra("dihelp_issue_id");
			// Only a non-empty value replaces issueId; a missing or empty extra leaves the
			// previous one.
			if (dihelpIssueId != null && !dihelpIssueId.isEmpty()) {
				issueId = intent.getStringExtra("dihelp_issue_id");
				intent.removeExtra("dihelp_issue_id");
			}
		}
	}

	public final void parseDeepLink(final Intent intent) {
		final Uri uri = intent.getData();
		final String scheme = uri.getScheme();

		// Only the two custom schemes are handled; any other scheme leaves the values from
		// readLaunchExtras untouched.
		if (!(scheme.equals("jp.veltador.dallaren") || scheme.equals("jp.veltador.ft-chat"))) {
			return;
		}

		// A URI with no host, such as a scheme-only link, is ignored.
		if (uri.getHost() == null) {
			return;
		}

		final String path = uri.getHost() + uri.getPath();
		if (path.equals("")) {
			return;
		}

		String regex;
		Pattern pattern;
		Matcher matcher;

		// Patterns are tried in the order written and each match returns, so the first hit wins.
		// fortune_tellers/ranking fails the [0-9]+ group here and falls through to its own check
		// further down.
		regex = "^fortune_tellers/([0-9]+)";
		pattern = Pattern.compile(regex);
		matcher = pattern.matcher(path);
		if (matcher.find()) {
			// The captured digits go through Integer.valueOf; a run too long for an int throws
			// NumberFormatException, which propagates out of this method.
			final int id = Integer.valueOf(matcher.group(1));
			destination = 3;
			fortuneTellerId = id;
			launchType = 1;
			return;
		}

		// dihelp/register_issue
		regex = "^dihelp/register_issue";
		if (ly.t(regex, path)) {
			destination = 28;
			launchType = 1;
			return;
		}

		// fortune_tellers
		regex = "^fortune_tellers/ranking";
		if (ly.t(regex, path)) {
			destination = 8;
			launchType = 1;
			return;
		}

		// fortune_tellers
		regex = "^fortune_tellers/telephone_ranking";
		if (ly.t(regex, path)) {
			destination = 21;
			launchType = 1;
			return;
		}

		// my/notification_setting
		regex = "^my/notification_setting";
		if (ly.t(regex, path)) {
			destination = 22;
			launchType = 1;
			return;
		}

		regex = "^webview/campaigns/first_time_purchase";
		if (ly.t(regex, path)) {
			destination = 24;
			launchType = 1;
			return;
		}

		regex = "^webview/uri";
		// The uri parameter is stored unchecked here; navigateToDestination decides whether it may
		// be opened.
		if (ly.t(regex, path)) {
			// The "uri" query parameter is an encoded URL to open in InHouseContentWebViewActivity.
			destination = 31;
			webUri = uri.getQueryParameter("uri");
			launchType = 1;
			return;
		}

		// my/bonus_point_histories
		regex = "^my/bonus_point_histories";
		if (ly.t(regex, path)) {
			destination = 20;
			launchType = 1;
			return;
		}

		// user_news/{user_news_id}
		regex = "^user_news/([0-9]+)";
		final Pattern user_news_pattern = Pattern.compile(regex);
		final Matcher user_news_matcher = user_news_pattern.matcher(path);
		if (user_news_matcher.find()) {
			// News ids are parsed as long, so they may exceed the int range that teller ids are
			// limited to.
			final long user_news_id = Long.valueOf(user_news_matcher.group(1));
			destination = 27;
			userNewsId = user_news_id;
			launchType = 1;
			return;
		}

		regex = "^urala_recommends/top";
		if (ly.t(regex, path)) {
			destination = 29;
			launchType = 1;
			return;
		}

		// Campaign Code
		regex = "^urala/campaign_code";
		if (ly.t(regex, path)) {
			destination = 32;
			launchType = 1;
			return;
		}

		// Glossom Offerwall
		regex = "^webview/glossom";
		if (ly.t(regex, path)) {
			destination = 34;
			launchType = 1;
			return;
		}

		// my/direct_message_threads
		regex = "^my/direct_message_threads";
		if (ly.t(regex, path)) {
			destination = 5;
			launchType = 1;
			return;
		}

		// my/karte
		regex = "^my/karte";
		// Several routes from here down leave launchType as readLaunchExtras set it. These links
		// neither skip login on a fresh install nor get the move-task-to-back extra unless
		// launch_type was 1.
		if (ly.t(regex, path)) {
			destination = 1;
			visiblePage = 0;
			return;
		}

		// my/user_partner_info
		regex = "^my/user_partner_info";
		if (ly.t(regex, path)) {
			// Same screen as my/karte, opened on its second page.
			destination = 1;
			visiblePage = 1;
			return;
		}

		// resume_informations
		regex = "^resume_informations";
		if (ly.t(regex, path)) {
			destination = 7;
			return;
		}

		// my/mission
		regex = "^my/mission";
		if (ly.t(regex, path)) {
			destination = 36;
			return;
		}

		// my/chat_histories
		regex = "^my/chat_histories";
		if (ly.t(regex, path)) {
			destination = 6;
			launchType = 1;
			return;
		}

		// my/mail_histories
		regex = "^my/mail_histories";
		if (ly.t(regex, path)) {
			destination = 35;
			launchType = 1;
			return;
		}

		// my/chat_ranking
		regex = "^my/chat_ranking";
		if (ly.t(regex, path)) {
			destination = 37;
			return;
		}

		// my/new_ranking
		regex = "^my/new_ranking";
		if (ly.t(regex, path)) {
			destination = 38;
			return;
		}

		// my/review_ranking
		regex = "^my/review_ranking";
		if (ly.t(regex, path)) {
			destination = 39;
			return;
		}

		// my/chat_campaign
		regex = "^my/chat_campaign";
		if (ly.t(regex, path)) {
			destination = 40;
			return;
		}

		// my/tel_ranking
		regex = "^my/tel_ranking";
		if (ly.t(regex, path)) {
			destination = 41;
			return;
		}

		// my/tel_campaign
		regex = "^my/tel_campaign";
		if (ly.t(regex, path)) {
			destination = 42;
			return;
		}

		// my/mail_ranking
		regex = "^my/mail_ranking";
		if (ly.t(regex, path)) {
			destination = 43;
			return;
		}

		// my/mail_campaign
		regex = "^my/mail_campaign";
		if (ly.t(regex, path)) {
			destination = 44;
			return;
		}

		// purchase_in_app
		regex = "^purchase_in_app";
		if (ly.t(regex, path)) {
			destination = 45;
			return;
		}

		// user/registry
		regex = "^user/registry";
		if (ly.t(regex, path)) {
			// Shares route 7 with resume_informations, so both open the registration step chosen
			// by the stored register type.
			destination = 7;
			return;
		}

		// my/web_purchase
		regex = "^my/web_purchase";
		if (ly.t(regex, path)) {
			destination = 46;
			return;
		}

		// my/bank_purchase
		regex = "^my/bank_purchase";
		if (ly.t(regex, path)) {
			destination = 49;
			return;
		}

		// my/favorite
		regex = "^my/favorite";
		if (ly.t(regex, path)) {
			destination = 47;
			return;
		}

		// my/fortune_teller_recommends
		regex = "^my/fortune_teller_recommends";
		// This is the last route. A path matching no pattern leaves destination as
		// readLaunchExtras set it, which is 0, the default top pager, when no extra gave one.
		if (ly.t(regex, path)) {
			destination = 48;
			return;
		}
	}

	public final void navigateToDestination() {
		// Many routes first build a TopPagerActivity intent and pass it to ly.p before setting the
		// target. Routes 19, 24, 27, 28 and 33 instead start the top pager directly, so it lies
		// under the target screen. intentNav itself is started once, after the switch.
		Intent intentNav = new Intent();

		switch (destination) {
			case 1:
			{
				// /my/karte/{visible_page}
				final Intent intent1 = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				ly.p(HomeType.TellersForChat, intent1, "pager_position", this, intent1);
				// Karte opens on visiblePage, with closing on save turned off.
				intentNav.setClass(SplashScreenActivity.this, KarteActivity.class);
				intentNav.putExtra("EXTRA_VISIBLE_PAGE", visiblePage);
				intentNav.putExtra("should_close_screen_on_saved", false);
			}
				break;

			case 2:
				// open_campaign_dialog
				intentNav.setClass(SplashScreenActivity.this, TopPagerActivity.class);
				intentNav.putExtra("open_campaign_dialog", true);
				intentNav.putExtra("pager_position", HomeType.TellersForChat.getPosition());
				break;

			case 3: {
				// fortune_tellers/{id}
				final Intent intent3 = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				ly.p(HomeType.TellersForChat, intent3, "pager_position", this, intent3);
				intentNav.setClass(SplashScreenActivity.this, FortuneTellerDetailActivity.class);

				// The id comes from the fortune_tellers/{id} link or from the teller extras.
				intentNav.putExtra("FortuneTellerId", fortuneTellerId);
				break;
			}

			case 4:
			{
				final Intent intent4 = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				ly.p(HomeType.TellersForChat, intent4, "pager_position", this, intent4);
				intentNav.setClass(SplashScreenActivity.this, FaqContentActivity.class);
				break;
			}


			case 5:
			{
				// my/direct_message_threads
				final Intent intent5 = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				ly.p(HomeType.TellersForChat, intent5, "pager_position", this, intent5);
				// Direct messages are a tab inside the top pager: the message tab is selected and,
				// within it, the direct-message page.
				intentNav.setClass(SplashScreenActivity.this, TopPagerActivity.class);
				intentNav.putExtra("extra_fragment_position", MainTab.MESSAGE.getPosition());
				intentNav.putExtra("extra_message_pager_position", MessageTopTab.DirectMessage.getPosition());
				break;
			}

			case 6:
			{
				// my/chat_histories
				intentNav = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				// Opens the history tab on its default page; route 35 differs only by choosing the
				// mail page.
				intentNav.putExtra("extra_fragment_position", MainTab.HISTORY.getPosition());
				break;
			}

			case 7:
			{
				// resume_informations, user/registry
				final Intent intent7 = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				ly.p(HomeType.TellersForChat, intent7, "pager_position", this, intent7);
				// The screen depends on the stored register type: NOT_REGISTER gets the
				// registration form, while NOT_AUTH and ALREADY_AUTH both get the mail
				// authentication screen.
				final RegisterType registerType = IxrerexApp.instance.appModule.getRegisterType();
				if (registerType == RegisterType.NOT_REGISTER) {
					intentNav.setClass(SplashScreenActivity.this, UserRegisterActivity.class);

				} else if (registerType == RegisterType.NOT_AUTH) {
					intentNav.setClass(SplashScreenActivity.this, UserRegisterMailAuthActivity.class);

				} else if (registerType == RegisterType.ALREADY_AUTH) {
					intentNav.setClass(SplashScreenActivity.this, UserRegisterMailAuthActivity.class);
				}
				break;
			}

			case 8:
			{
				// fortune_tellers/ranking
				final Intent intent8 = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				ly.p(HomeType.TellersForChat, intent8, "pager_position", this, intent8);
				intentNav.setClass(SplashScreenActivity.this, FortuneTellersListActivity.class);
				intentNav.putExtra("extra_fortune_tellers_list_chat_section_name", "人気ランキング");
				intentNav.putExtra("extra_fortune_tellers_list_chat_section_type", "ranking_popular");
				break;
			}

			case 9:
			{
				final Intent intent9 = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				ly.p(HomeType.TellersForChat, intent9, "pager_position", this, intent9);
				intentNav.setClass(SplashScreenActivity.this, FortuneTellersListActivity.class);
				intentNav.putExtra("extra_fortune_tellers_list_chat_section_name", "受付中の先生");
				intentNav.putExtra("extra_fortune_tellers_list_chat_section_type", "waiting");
				break;
			}

			case 10:
			{
				intentNav.setClass(SplashScreenActivity.this, TopPagerActivity.class);
				intentNav.putExtra("pager_position", HomeType.MyFavoriteTellers.getPosition());
				break;
			}

			case 11:
			{
				final Intent intent11 = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				ly.p(HomeType.TellersForChat, intent11, "pager_position", this, intent11);
				intentNav.setClass(SplashScreenActivity.this, TopPagerActivity.class);
				intentNav.putExtra("extra_fragment_position", MainTab.MESSAGE.getPosition());
				intentNav.putExtra("extra_message_pager_position", MessageTopTab.DirectMessage.getPosition());
				break;
			}

			case 12:
			{
				final Intent intent12 = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				ly.p(HomeType.TellersForChat, intent12, "pager_position", this, intent12);
				intentNav.setClass(SplashScreenActivity.this, NoticeFromManagementActivity.class);
				break;
			}

			case 19:
			{
				final Intent intent19 = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				intent19.putExtra("extra_fragment_position", MainTab.HISTORY.getPosition());
				intent19.putExtra("init_history_page", HistoryFragment.MAIL_TAB_INDEX);
				// The top pager on its history mail page is started first, then the mail detail
				// with the mail history id and teller id taken from the extras.
				startActivity(intent19);

				intentNav.setClass(SplashScreenActivity.this, MailHistoryDetailActivity.class);

				intentNav.putExtra("MailHistoryId", mailHistoryId);
				intentNav.putExtra("FortuneTellerId", fortuneTellerId);
				break;
			}

			case 20:
			{
				// my/bonus_point_histories
				final Intent intent20 = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				ly.p(HomeType.TellersForChat, intent20, "pager_position", this, intent20);
				intentNav.setClass(SplashScreenActivity.this, PointTypeHistoryActivity.class);
				intentNav.putExtra("extra_init_point_type_history_page", 1);
				break;
			}

			case 21:
			{
				// fortune_tellers/telephone_ranking
				intentNav.setClass(SplashScreenActivity.this, TopPagerActivity.class);
				intentNav.putExtra("pager_position", HomeType.TellersForTel.getPosition());

				// The popular ranking type is saved before the tel tab opens; this route passes no
				// ranking extra.
				IxrerexApp.instance.appModule.setTelRankingType(RankingType2.Popular);
				break;
			}

			case 22:
			{
				// my/notification_setting/
				final Intent intent22 = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				ly.p(HomeType.TellersForChat, intent22, "pager_position", this, intent22);
				intentNav.setClass(SplashScreenActivity.this, NotificationSettingsActivity.class);
				break;
			}

			case 24:
			{
				// webview/campaigns/first_time_purchase
				final Intent intent24 = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				intent24.putExtra("pager_position", HomeType.TellersForChat.getPosition());
				startActivity(intent24);

				// When isProductNotPurchased is true, the first-purchase campaign page opens with
				// the extra parameters; otherwise point type selection opens.
				if (AbstractStream.isProductNotPurchased()) {
					intentNav = new Intent(SplashScreenActivity.this, CampaignActivity.class);
					final HashMap params = ImageLoader.createAdditionalParams();
					intentNav.putExtra("open_url", "https://service.example/service/api/webview/campaigns/first_time_purchase");
					intentNav.putExtra("additional_params", params);
				} else {
					intentNav.setClass(SplashScreenActivity.this, PointTypeSelectActivity.class);
				}
				break;
			}

			case 27:
			{
				// user_news/{user_news_id}
				final Intent intent27 = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				intent27.putExtra("pager_position", HomeType.TellersForChat.getPosition());
				// Three screens start in order: top pager, news list, then the news detail.
				// Pressing back on the detail returns to the list and then to the top pager.
				startActivity(intent27);
				final Intent intent27N = new Intent(SplashScreenActivity.this, NoticeFromManagementActivity.class);
				startActivity(intent27N);

				intentNav.setClass(SplashScreenActivity.this, NewsFromOperatingCompanyDetailActivity.class);
				intentNav.putExtra("USER_NEWS_ID", userNewsId);
				break;
			}

			case 28:
			{
				// dihelp/register_issue
				final Intent intent28 = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				intent28.putExtra("pager_position", HomeType.TellersForChat.getPosition());
				startActivity(intent28);

				final Context context = getApplicationContext();
				final com.airbnb.lottie.c_2 temporaryApi = new com.airbnb.lottie.c_2(context);
				temporaryApi.g();

				// The current uid is passed with the key username before the help screen opens;
				// route 33 repeats the same steps before its message screen.
				final String userUid = IxrerexApp.instance.appModule.getUserUid();
				final ResultCallbackTask setting = new ResultCallbackTask(context, 4);
				androidx.media3.common.f_2.n((SharedPreferences) setting.target, "username", userUid);

				intentNav.setClass(SplashScreenActivity.this, AHRegisterIssueActivity.class);
				break;
			}

			case 29:
			{
				final Intent intent29n = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				ly.p(HomeType.TellersForChat, intent29n, "pager_position", this, intent29n);

				intentNav.setClass(SplashScreenActivity.this, UralaRecommendTopActivity.class);
				intentNav.putExtra("extra_urala_recommend_from_page", "url_scheme");
				intentNav.putExtra("extra_urala_recommend_from_top_screen_type", "chat");
				break;
			}

			case 30:
			{
				final Intent intent30n = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				ly.p(HomeType.TellersForChat, intent30n, "pager_position", this, intent30n);

				intentNav.setClass(SplashScreenActivity.this, UralaRecommendTopActivity.class);
				// Same screen as route 29 but marked as reached from the tutorial;
				// onActivityResult sets this route for result -6.
				intentNav.putExtra("extra_urala_recommend_from_page", "tutorial");
				intentNav.putExtra("extra_urala_recommend_from_top_screen_type", "chat");
				break;
			}

			case 31: {
				// webview/uri?uri={uri}
				if (! InHouseContentWebView.isAllowedUrl(webUri)) {
					intentNav = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
					intentNav.putExtra(
							"pager_position",
							HomeType.TellersForChat.getPosition()
					);
					break;
				}

				final Intent intent31 = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				ly.p(HomeType.TellersForChat, intent31, "pager_position", this, intent31);

				// A null webUri that reaches this point, from a link without the uri parameter, is
				// parsed as about:blank.
				final Uri uri = Uri.parse(webUri == null ? "about:blank" : webUri);
				intentNav = new Intent(SplashScreenActivity.this, InHouseContentWebViewActivity.class);
				intentNav.setAction(Intent.ACTION_VIEW);
				intentNav.setData(uri);

				break;
			}

			case 32: {
				// Campaign Code
				final Intent intent32 = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				ly.p(HomeType.TellersForChat, intent32, "pager_position", this, intent32);

				intentNav.setClass(SplashScreenActivity.this, CampaignCodeActivity.class);
				break;
			}

			case 33: {
				// dihelp/message/{issue_id}

				try {
					// Route 33 needs a numeric issue id. An empty, missing or non-int value
					// returns from the whole method, so nothing at all is started, not even the
					// top pager.
					if (issueId == null || issueId.isEmpty()) {
						return;
					} else {
						// The parsed value is only a check; the string itself is what gets passed
						// on.
						Integer.parseInt(issueId);
					}
				} catch (final Exception e) {
					return;
				}

				final Intent intent33 = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				intent33.putExtra("pager_position", HomeType.TellersForChat.getPosition());
				startActivity(intent33);

				final Context context = getApplicationContext();
				final com.airbnb.lottie.c_2 temporaryApi = new com.airbnb.lottie.c_2(context);
				temporaryApi.g();

				final String userUid = IxrerexApp.instance.appModule.getUserUid();
				final ResultCallbackTask setting = new ResultCallbackTask(context, 4);
				androidx.media3.common.f_2.n((SharedPreferences) setting.target, "username", userUid);

				intentNav.putExtra("issue_id", issueId);
				intentNav.setClass(SplashScreenActivity.this, AHMessagesActivity.class);
				break;
			}

			case 34: {
				// webview/glossom
				final Intent intent34 = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				ly.p(HomeType.TellersForChat, intent34, "pager_position", this, intent34);

				// A fixed offerwall page opens in the in-house web view with its offerwall extra
				// set.
				Uri uri = Uri.parse("https://service.example/service/api/ads/offerwall/ad-track-wall");

				intentNav.setClass(SplashScreenActivity.this, InHouseContentWebViewActivity.class);
				intentNav.setAction(Intent.ACTION_VIEW);
				intentNav.setData(uri);
				intentNav.putExtra("EXTRA_GREE_OFFERWALL", true);
				break;
			}

			case 35:
			{
				// my/mail_histories
				intentNav = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				intentNav.putExtra("extra_fragment_position", MainTab.HISTORY.getPosition());
				intentNav.putExtra("init_history_page", HistoryFragment.MAIL_TAB_INDEX);
				break;
			}

			case 36:
			{
				// my/mission
				final Intent intent36 = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				ly.p(HomeType.TellersForChat, intent36, "pager_position", this, intent36);

				intentNav.setClass(SplashScreenActivity.this, MissionActivity.class);
				break;
			}

			case 37:
			{
				// my/chat_ranking
				intentNav = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				// Ranking routes 37 to 44 only open the top pager with a tab and a ranking extra.
				// Chat rankings use RankingType, tel rankings use RankingType2 and mail rankings
				// use MailRankingType.
				intentNav.putExtra("extra_fragment_position", MainTab.HOME.getPosition());
				intentNav.putExtra("RANKING_TYPE_EXTRA", RankingType.Popular);
				break;
			}

			case 38:
			{
				// my/new_ranking
				intentNav = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				intentNav.putExtra("extra_fragment_position", MainTab.HOME.getPosition());
				intentNav.putExtra("RANKING_TYPE_EXTRA", RankingType.NewFace);
				break;
			}

			case 39:
			{
				// my/review_ranking
				intentNav = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				intentNav.putExtra("extra_fragment_position", MainTab.HOME.getPosition());
				intentNav.putExtra("RANKING_TYPE_EXTRA", RankingType.ReviewScore);
				break;
			}

			case 40:
			{
				// my/chat_campaign
				intentNav = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				intentNav.putExtra("extra_fragment_position", MainTab.HOME.getPosition());
				intentNav.putExtra("RANKING_TYPE_EXTRA", RankingType.Campaign);
				break;
			}

			case 41:
			{
				// my/tel_ranking
				intentNav = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				intentNav.putExtra("pager_position", HomeType.TellersForTel.getPosition());
				intentNav.putExtra("RANKING_TYPE_EXTRA", RankingType2.Popular);
				break;
			}

			case 42:
			{
				// my/tel_campaign
				intentNav = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				intentNav.putExtra("pager_position", HomeType.TellersForTel.getPosition());
				intentNav.putExtra("RANKING_TYPE_EXTRA", RankingType2.Campaign);
				break;
			}

			case 43:
			{
				// my/mail_ranking
				intentNav = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				intentNav.putExtra("pager_position", HomeType.TellersForMail.getPosition());
				intentNav.putExtra("RANKING_TYPE_EXTRA", MailRankingType.Popular);
				break;
			}

			case 44:
			{
				// my/mail_campaign
				intentNav = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				intentNav.putExtra("pager_position", HomeType.TellersForMail.getPosition());
				intentNav.putExtra("RANKING_TYPE_EXTRA", MailRankingType.Campaign);
				break;
			}

			case 45:
			{
				// purchase_in_app
				final Intent intent45 = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				ly.p(HomeType.TellersForChat, intent45, "pager_position", this, intent45);

				intentNav.setClass(SplashScreenActivity.this, PointTypeSelectActivity.class);
				intentNav.putExtra("extra_purchase_in_app", true);
				break;
			}

			case 46:
			{
				// my/web_purchase
				final Intent intent46 = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				ly.p(HomeType.TellersForChat, intent46, "pager_position", this, intent46);

				// Routes 46 and 49 open fixed login pages in the in-house web view, flagged as
				// external purchase; 49 differs only in its query string.
				final Uri uri = Uri.parse("https://service.example/service/user/login");

				intentNav.setClass(SplashScreenActivity.this, InHouseContentWebViewActivity.class);
				intentNav.setAction(Intent.ACTION_VIEW);
				intentNav.setData(uri);
				intentNav.putExtra("EXTRA_EXTERNAL_PURCHASE", true);
				break;
			}

			case 47:
			{
				// my/favorite
				intentNav.setClass(SplashScreenActivity.this, TopPagerActivity.class);
				intentNav.putExtra("pager_position", HomeType.MyFavoriteTellers.getPosition());
				break;
			}

			case 48:
			{
				// my/fortune_teller_recommends
				final Intent intent48 = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				ly.p(HomeType.TellersForChat, intent48, "pager_position", this, intent48);

				intentNav.setClass(SplashScreenActivity.this, TopFortuneTellerDiagnosisActivity.class);
				break;
			}

			case 49:
			{
				// my/bank_purchase
				final Intent intent49 = new Intent(SplashScreenActivity.this, TopPagerActivity.class);
				ly.p(HomeType.TellersForChat, intent49, "pager_position", this, intent49);

				final Uri uri = Uri.parse("https://service.example/service/user/login?target=auto_bank");

				intentNav.setClass(SplashScreenActivity.this, InHouseContentWebViewActivity.class);
				intentNav.setAction(Intent.ACTION_VIEW);
				intentNav.setData(uri);
				intentNav.putExtra("EXTRA_EXTERNAL_PURCHASE", true);
				break;
			}

			default:
			{
				intentNav.setClass(SplashScreenActivity.this, TopPagerActivity.class);

				// Only after a -3 result does the default route open the favourites tab with
				// tutorial_finished; otherwise it opens the plain top pager.
				if (resultCode == -3) {
					intentNav.putExtra("pager_position", HomeType.MyFavoriteTellers.getPosition());
					intentNav.putExtra("tutorial_finished", true);
				}

				break;
			}

		}

		// launchType 1 comes from a launch_type extra or from most deep-link routes. Only those
		// launches give the target the move-task-to-back-on-back-key extra.
		if (launchType == 1) {
			intentNav.putExtra("move_task_to_back_when_back_key_down", true);
		}

		// Every intent that reaches this point, including the default route, carries this flag set
		// to true.
		intentNav.putExtra("EXTRA_CAN_TAPJOY_PLACEMENT_BE_SHOWN", true);

		startActivity(intentNav);
	}
}
