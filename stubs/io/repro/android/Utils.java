/* Stand-in for Repro's utilities (not served): a named single-thread executor and the
 * application's manifest meta-data, read through the application that Repro.setup was given. */
package io.repro.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class Utils {
    static Context context;

    private Utils() {
    }

    static ExecutorService newSingleThreadExecutor(String name) {
        return Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, name));
    }

    /** The manifest's application meta-data, or null before setup or when there is none. */
    static BaseBundle getMetaData() {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
