/*
 * Checks a remote store for the latest app version and decides whether to tell the user about it.
 * checkForUpdate sends a cached JSON request for the current-version file and names this checker's
 * handler and the callback "marketCb" for the reply. isUpdateRequired compares a version string
 * with the installed one from getVersionName, using the rule in compareMode, after first honouring
 * a skipped version saved in shared preferences. Application and package info are cached in static
 * fields shared by every instance.
 */
package jp.veltador.dallaren.update;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

import org.json.JSONObject;

import query.AbstractViewQuery;
import query.ViewQuery;

import http.HttpRequest;

import crash.CrashReporter;

public final class AppUpdateChecker {
    public final Activity activity;
    public final ViewQuery updateRequester;
    public final String marketUrl;
    public final AppMarketService$Handler handler;

    /**
     * 60 * 12 * 1000 ms is 720,000 ms, i.e. 12 minutes, used as the expiry for the cached version
     * request.
     */
    public long intervalMillis = 60 * 12 * 1000L;
    public String lastVersion;
    public boolean checking;
    public boolean skipped;

    public int viewId;
    /** 0:パッチ以上の差分で通知、1:マイナー以上の差分で通知、2:メジャーの差分のみ通知、それ以外:常に通知 */
    public int compareMode = 0;

    // -----

    public AppUpdateChecker(FragmentActivity activity) {
        this.activity = activity;
        this.updateRequester = new ViewQuery(activity);
        this.handler = new AppMarketService$Handler(this, 0);

        Locale.getDefault().toString();

        this.marketUrl = "market://details?id=jp.veltador.dallaren";
    }

    public final void checkForUpdate() {
        appInfo = (appInfo != null) ? appInfo : activity.getApplicationInfo();
        String identifier = appInfo.packageName;

        HttpRequest request = new HttpRequest();
        // The address is built from storeBase, so the property read when the class loads decides
        // which server is asked.
        String cacheDirectory = storeBase + "app_stores/android/current_version";

        request.url = cacheDirectory;
        request.type = JSONObject.class;
        request.handler = handler;
        // The reply comes back through handler under this callback name.
        request.callback = "marketCb";
        request.cache = true;
        request.expire = intervalMillis;

        {
            int id = viewId;
            AbstractViewQuery r = updateRequester;
            Activity act = r.activity;

            // The query's view is the one with id viewId in the activity, and it is null when
            // there is no activity; viewId is 0 unless it is set.
            r.view = (act != null) ? act.findViewById(id) : null;

            r.execute(request);
        }
    }

    /**
     * The address of the store's files, from the system property dallaren.store.base so that a run
     * can point it at a server on this machine.
     */
    public static String storeBase = System.getProperty("dallaren.store.base", "https://s3.ap-northeast-1.amazonaws.com/bucket.example/");
    /**
     * Filled lazily by checkForUpdate and getVersionName and kept for the class, so the activity
     * is asked only the first time.
     */
    public static ApplicationInfo appInfo;
    public static PackageInfo packageInfo;

    public final String getVersionName() {
        final Context c = this.activity;

        // packageInfo is looked up once and then reused by all instances.
        if (packageInfo == null) {
            try {
                PackageManager pm = c.getPackageManager();

                appInfo = (appInfo != null) ? appInfo : c.getApplicationInfo();
                packageInfo = pm.getPackageInfo(appInfo.packageName, 0);
            } catch (PackageManager.NameNotFoundException exception) {
                exception.printStackTrace();
            }
        }

        return packageInfo.versionName;
    }

    public final boolean isUpdateRequired(String version) {
        String stored, current;
        boolean result = false;

        // A version the user chose to skip is stored under the key "aqs.skip".
        stored = PreferenceManager.getDefaultSharedPreferences(this.activity).getString("aqs.skip", null);

        // スキップ指定されたバージョンは通知しない
        if (version.equals(stored)) {
            return false;
        }

        current = getVersionName();

        // Identical strings never need an update; otherwise both strings are split and compared
        // part by part as numbers.
        if (!current.equals(version)) {
            int mode = compareMode;
            int released = 0;
            int build = 1;
            int currentRelease, currentBuild, currentMinor, latestRelease, latestBuild, latestMinor;
            String[] currentVersion, latestVersion;

            try {
                // The installed name is also cut at "(", so "1.2.3(45)" gives 1, 2, 3 and "45)",
                // and only the first three parts are used.
                currentVersion = current.split("\\.|\\("); // 現在のバージョン名は「(」でも区切る
                latestVersion = version.split("\\.");

                // With fewer than three parts on either side, result stays false.
                if ((currentVersion.length >= 3) && (latestVersion.length >= 3)) {
                    currentRelease = Integer.parseInt(currentVersion[released]);
                    currentBuild = Integer.parseInt(currentVersion[build]);
                    currentMinor = Integer.parseInt(currentVersion[2]);
                    latestRelease = Integer.parseInt(latestVersion[released]);
                    latestBuild = Integer.parseInt(latestVersion[build]);
                    latestMinor = Integer.parseInt(latestVersion[2]);

                    // Cases fall through to the looser checks. In mode 0, current 1.2.3 against
                    // 1.3.0 fails the patch test, passes the minor test and gives true; against
                    // 2.0.0 it reaches case 2 and also gives true. An older remote version, e.g.
                    // 1.2.3 against 1.2.2, ends false.
                    switch (mode) {
                        case 0:
                            if ((currentRelease == latestRelease) && (currentBuild == latestBuild) && (currentMinor < latestMinor)) {
                                result = true;
                                break;
                            }
                            // fall through
                        case 1:
                            if ((currentRelease == latestRelease) && (currentBuild < latestBuild)) {
                                result = true;
                                break;
                            }
                            // fall through
                        case 2:
                            // Mode 2 starts here, so only a higher first number counts: 1.9.9
                            // against 2.0.0 gives true, while 1.2.3 against 1.3.0 gives false.
                            result = currentRelease < latestRelease;
                            break;
                        default:
                            // Any other mode notifies for every differing version string that
                            // parses.
                            result = true;
                            break;
                    }
                }
            } catch (Exception exception) {
                // A part that is not a number, e.g. "beta", is reported here and result stays
                // false.
                CrashReporter.getInstance().recordException(exception);
            }
        }

        return result;
    }
}
