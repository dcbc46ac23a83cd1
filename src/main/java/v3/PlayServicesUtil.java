/*
 * Reads the installed Play services package from the package manager to tell whether it can be
 * used, and scans the package installer's sessions to tell whether that package is being
 * installed.
 */
package v3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;

/**
 * Whether Play services can be used: 0 yes, 1 missing, 2 older than needed, 3 disabled, 9 not the
 * genuine package.
 */
public final class PlayServicesUtil {
    public static final String PACKAGE = "com.google.android.gms";

    private PlayServicesUtil() {
    }

    /**
     * Checks run in order, so a missing package gives 1 first, and a disabled, outdated one gives
     * 3, not 2. For example, versionCode 100 with minimumVersion 200, enabled, gives 2.
     */
    public static int checkAvailability(int minimumVersion, Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        if (info.applicationInfo == null) {
            return 9;
        }
        if (!info.applicationInfo.enabled) {
            return 3;
        }
        if (info.versionCode < minimumVersion) {
            return 2;
        }
        return 0;
    }

    /** Whether the package installer is now installing Play services. */
    public static boolean isUpdating(Context context) {
        for (PackageInstaller.SessionInfo session : context.getPackageManager().getPackageInstaller().getAllSessions()) {
            if (PACKAGE.equals(session.getAppPackageName())) {
                return true;
            }
        }
        return false;
    }
}
