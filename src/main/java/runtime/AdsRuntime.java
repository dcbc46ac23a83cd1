/*
 * Holds one set of ads helpers for the whole process. The single instance is built when the class
 * loads, and the private constructor keeps any other from being made.
 */
package runtime;

import com.google.android.gms.internal.ads.on;

import ads.AdsUtils;
import app.ads.CrashReporter;
import app.ads.IntentLauncher;
import app.ads.PackageChecker;

/** The shared parts of the ads runtime. */
public final class AdsRuntime {
    public static final AdsRuntime INSTANCE = new AdsRuntime();

    public final AdsUtils adsUtils = new AdsUtils();
    public final IntentLauncher intentLauncher = new IntentLauncher();
    public final CrashReporter crashReporter = new CrashReporter();
    public final PackageChecker packageChecker = new PackageChecker();
    public final on viewHelper = new on(null);

    private AdsRuntime() {
    }
}
