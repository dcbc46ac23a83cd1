package jp.veltador.dallaren;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.core.provider.FontRequest;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;

import com.google.android.gms.internal.ads.lh;
import com.google.android.gms.internal.ads.ly;
import com.google.firebase.messaging.FirebaseMessaging;

import io.repro.android.Repro;

import java.util.Timer;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.api.ApiTask;
import app.api.UnreadCounts;
import app.billing.UserPrefs;
import cache.AppCache;
import crashcore.ReportController;
import crashlog.ReportLogger;
import app.logging.Logger2;
import app.media.ApiFetcher;
import jp.veltador.dallaren.couchdb.model.User;
import keyvalue.KeyValueStore;
import app.sensor.SessionStore;
import tokens.TokenListener;

public class IxrerexApp extends Application {

    static {
        "0123456789abcdef".toCharArray();
    }

    /**
     * Cache filled lazily by getLoggedInUser; once set it is returned without re-reading
     * preferences until something reassigns it.
     */
    public User                loginUser;
    public SessionStore        prefStore;
    public Typeface            boldTypeface;
    public  Typeface            regularTypeface;
    public  boolean             enabled = true;
    public Timer               refreshTimer;
    public UserPrefs           appModule;

    /**
     * Null until onCreate assigns it, so getInstance and every static helper that uses it fail
     * before then.
     */
    public static IxrerexApp instance;

    public TranslateAnimation slideInLeft;
    public TranslateAnimation slideOutRight;
    public TranslateAnimation slideOutLeft;
    public TranslateAnimation slideInRight;
    /**
     * Moves the view from one own height above its place down to rest with no horizontal travel;
     * onCreate adds fill-after, so it stays at rest when finished.
     */
    public final TranslateAnimation slideInBottom = new TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_SELF, -1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f);
    /**
     * Reverse of slideInBottom, ending one own height above; no fill-after is set, so the view
     * returns to its place when the animation ends unless the caller hides it.
     */
    public final TranslateAnimation slideOutTop = new TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -1.0f);
    /**
     * Horizontal slide distance in pixels: the screen width minus 42dp, computed in onCreate.
     */
    public int pagerOffset;

    /**
     * Assigned as the last step of onCreate; TelephoneProcessActivity registers and unregisters
     * its receiver on this context.
     */
    public static IxrerexApp currentApp;

    public static IxrerexApp getInstance() {
        return instance;
    }

    /**
     * A failed lookup returns User.createNullUser() without caching it, so each later call reads
     * preferences again until stored data appears.
     */
    public static User getLoggedInUser() {
        IxrerexApp instance = IxrerexApp.getInstance();

        if (instance.loginUser != null) {
            return instance.loginUser;
        }

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(instance);
        String userDataJson = sharedPref.getString("LOGINED_USER_DATA", null);
        if (userDataJson == null) {
            Logger2.getInstance().log("[getLoginedUser] User Json string is null.");
            return User.createNullUser();
        }

        // A null parse result falls through to the null-user branch below instead of being cached.
        User u = (User) UnreadCounts.createGson().getConverter().fromJson(User.class, userDataJson);

        if (u != null) {
            instance.loginUser = u;
            return instance.loginUser;
        } else {
            Logger2.getInstance().log("[getLoginedUser] User data is null.");
            return User.createNullUser();
        }
    }

    public static UserPrefs getAppModule() {
        return instance.appModule;
    }

    /**
     * Returns true if any network reported as WIFI or MOBILE is connected; connections of any
     * other type are ignored and give false.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager)IxrerexApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] allNetworkInfo = cm.getAllNetworkInfo();

        boolean wifiConnected        = false;
        boolean mobileDataConnected  = false;
        for (NetworkInfo networkInfo : allNetworkInfo) {
            if (networkInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                if (networkInfo.isConnected()) {
                    wifiConnected = true;
                }
            }
            if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (networkInfo.isConnected()) {
                    mobileDataConnected = true;
                }
            }
        }
        return wifiConnected || mobileDataConnected;
    }

    /**
     * True only when the package name equals this exact id; any other package id gives false.
     */
    public static boolean isRakutenBuild() {
        IxrerexApp instance = getInstance();
        if (instance.getPackageName().equals("jp.veltador.rakuten_dallaren")) {
            return true;
        }
        return false;
    }

    /**
     * MultiDex.install has to run here, before onCreate, so classes in secondary dex files can be
     * loaded by the startup code.
     */
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        app.logging.Logger2.getInstance().client.session.userIdStore.worker = new com.google.firebase.messaging.s(17);

        FontRequest fontRequest = new FontRequest(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                "Noto Color Emoji Compat",
                R.array.com_google_android_gms_fonts_certs);

        EmojiCompat.Config config = new FontRequestEmojiCompatConfig(this, fontRequest);
        EmojiCompat.init(config);

        // max memory サイズを custom attribute にセット
        Logger2 logger = Logger2.getInstance();
        // Runtime.maxMemory is in bytes and is stored as its decimal string.
        String maxMemory = Long.toString(Runtime.getRuntime().maxMemory());
        ReportController controller = logger.core.controller;
        try {
            ((KeyValueStore) controller.metadata.customKeys).setKey("max_memory", maxMemory);
        } catch (IllegalArgumentException e) {
            Context context = controller.context;
            // デバッグビルドでは例外をそのまま投げる
            if (context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                throw e;
            }
            // In non-debuggable builds the failure only produces a warning, so startup continues
            // without the attribute.
            ReportLogger.DEFAULT.warn("Attempting to set custom attribute with null key, ignoring.", null);
        }

        try {
            // Best-effort log of the installed Play services version; any exception, such as the
            // package being absent, is swallowed so startup goes on.
            String message = String.format("com.google.android.gms version:%d", getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode);
            Logger2.getInstance().log(message);
        } catch (Exception e) {
        }

        // Repro SDK 初期化
        Repro.disableInAppMessagesOnForegroundTransition();
        Repro.setup(this, "YOUR_REPRO_TOKEN");
        Repro.enablePushNotification();

        FirebaseMessaging.getInstance().getToken()
            .addOnCompleteListener(new TokenListener());

        // getInstance returns null until this assignment; the steps above do not go through it.
        instance = this;
        // Created only after instance is set, so getAppModule returns null before this line.
        appModule = new UserPrefs(this);

        getApplicationContext().getPackageName();

        new jp.veltador.dallaren.fragment.UserCacheWriter(this);

        AppCache.instance = new AppCache(this);

        LocalBroadcastManager.getInstance(this);

        // Set up fonts

        regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");

        Display display = ((WindowManager) IxrerexApp.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        double offset42 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42,
                IxrerexApp.getInstance().getResources().getDisplayMetrics());
        // Works out as width minus the 42dp offset, floored. Example: width 1080 px at density
        // 2.625 gives 42dp = 110.25 px, so 1080 * (1 - 110.25/1080) = 969.75, floored to 969.
        pagerOffset = (int)Math.floor(metrics.widthPixels * (1 - offset42/(double)metrics.widthPixels));

        // Setup slide animation
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        int animDuration = getResources().getInteger(R.integer.sliding_duration) ;

        // Enters from pagerOffset pixels to the left; fill is disabled, so nothing is held after
        // it ends.
        slideInLeft = new TranslateAnimation(-pagerOffset, 0, 0, 0);
        slideInLeft.setDuration(animDuration);
        slideInLeft.setFillEnabled(false);
        slideInLeft.setInterpolator(linearInterpolator);

        // Fill-after keeps the view shifted right by pagerOffset once the animation finishes.
        slideOutRight = new TranslateAnimation(0, pagerOffset, 0, 0);
        slideOutRight.setDuration(animDuration);
        slideOutRight.setFillAfter(true);
        slideOutRight.setFillEnabled(true);
        slideOutRight.setInterpolator(linearInterpolator);

        // No fill is set, so the view returns to its place after sliding left unless the caller
        // hides it.
        slideOutLeft = new TranslateAnimation(0, -pagerOffset, 0, 0);
        slideOutLeft.setDuration(animDuration);
        slideOutLeft.setInterpolator(linearInterpolator);

        // Enters from the right and holds its final position through fill-after.
        slideInRight = new TranslateAnimation(pagerOffset, 0, 0, 0);
        slideInRight.setDuration(animDuration);
        slideInRight.setFillAfter(true);
        slideInRight.setFillEnabled(true);
        slideInRight.setInterpolator(linearInterpolator);


        slideInBottom.setFillAfter(true);
        slideInBottom.setFillEnabled(true);
        // Both vertical animations use the platform medium animation time, not sliding_duration.
        slideInBottom.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        slideInBottom.setInterpolator(linearInterpolator);

        slideOutTop.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        slideOutTop.setInterpolator(linearInterpolator);


        String rawSessionId = UUID.randomUUID().toString();
        // Starts an asynchronous ApiTask built from ApiFetcher(9); its result goes to the listener
        // created with this application.
        lh listener = new lh(this);
        ApiFetcher task = new ApiFetcher(9);
        ApiTask apiTask = new ApiTask(task,listener,this,false);
        apiTask.execute();

        // currentApp stays null during the rest of onCreate and is set only here.
        currentApp = this;
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
    }

    /**
     * Requires non-null deeplink and name. A non-empty link whose host is launch is consumed here
     * and never reaches the splash screen. The name check comes before every link check, so
     * Applihelp wins whatever the link is.
     */
    public final void handleDeepLink(String deeplink, String name, String value) {

        // ランディングWebへ
        if (!deeplink.isEmpty() && "launch".equals(Uri.parse(deeplink).getHost())) {
            if (ly.t("native://launch/browser", deeplink)) {
                // A missing uri query parameter falls back to about:blank, so a browser intent is
                // still sent.
                String uriString = Uri.parse(deeplink).getQueryParameter("uri");
                if (uriString == null) {
                    uriString = "about:blank";
                }
                Uri uri = Uri.parse(uriString);
                Intent openBrowser = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from an activity.
                openBrowser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(openBrowser);
            }
            // 以降の画面遷移処理は行わない
            return;
        }

        // Every remaining path starts the splash screen; a link matching no branch launches it
        // without a screen code, which leads to the default screen.
        Intent intent_splash = new Intent(this, SplashScreenActivity.class);
        intent_splash.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (name.equals("Applihelp")) { // Applihelpの処理
            intent_splash.putExtra("not_to_default_top_pager", 33);
            intent_splash.putExtra("dihelp_issue_id", value);

        } else if (deeplink.equals("native://fortune_tellers/ranking")) { // ランキング画面へ
            intent_splash.putExtra("not_to_default_top_pager", 8);
        }

        else if(deeplink.equals("native://fortune_tellers")) { // 占い師タブへ
            intent_splash.putExtra("not_to_default_top_pager", 9);

        } else if(deeplink.equals("native://my/favorite_fortune_tellers")){ // お気に入り占い師タブへ
            intent_splash.putExtra("not_to_default_top_pager", 10);

        } else {
            // 占い師詳細へ
            Pattern pattern = Pattern.compile("^native://fortune_tellers/([0-9]+)");
            Matcher matcher = pattern.matcher(deeplink);
            if (matcher.find()) {
                int id = Integer.valueOf(matcher.group(1));
                intent_splash.putExtra("not_to_default_top_pager", 3);
                intent_splash.putExtra("to_teller_detail_id", id);

            } else if (deeplink.equals("native://campaigns/detail")) { // キャンペーンへ
                intent_splash.putExtra("not_to_default_top_pager", 2);

            } else if (deeplink.equals("native://my/user_news_from_teller")) { // 占い師からのお知らせへ
                intent_splash.putExtra("not_to_default_top_pager", 5);

            } else if (deeplink.equals("native://my/fortune_telling_histories")) { // 占いヒストリへ
                intent_splash.putExtra("not_to_default_top_pager", 6);

            } else if (deeplink.equals("native://my/karte")) { // カルテへ
                intent_splash.putExtra("not_to_default_top_pager", 1);

            } else if (deeplink.equals("native://webview/resume_informations")) { // 履歴書へ
                intent_splash.putExtra("not_to_default_top_pager", 7);

            } else if (deeplink.equals("native://my/direct_message_threads")) { // ダイレクトメッセージへ
                intent_splash.putExtra("not_to_default_top_pager", 11);

            } else if (deeplink.equals("native://user_news")) { // お知らせ一覧へ
                intent_splash.putExtra("not_to_default_top_pager", 12);

            } else if (deeplink.equals("native://webview/campaigns/first_time_purchase")) { // 初回特典へ
                intent_splash.putExtra("not_to_default_top_pager", 24);

            } else if (deeplink.equals("native://my/bonus_point_histories")) { // ボーナスポイント履歴へ
                intent_splash.putExtra("not_to_default_top_pager", 20);

            } else {
                // 占い師メールの詳細へ
                Pattern patternMailDetail = Pattern.compile("^native://mail_histories/([0-9]+)\\?teller_id=([0-9]+)");
                Matcher matcherMailDetail = patternMailDetail.matcher(deeplink);
                if (matcherMailDetail.find()) {
                    intent_splash.putExtra("not_to_default_top_pager", 19);
                    intent_splash.putExtra("to_mail_history_id", Integer.valueOf(matcherMailDetail.group(1)));
                    intent_splash.putExtra("to_teller_id", Integer.valueOf(matcherMailDetail.group(2)));
                }
            }
        }
        startActivity(intent_splash);
    }

}
