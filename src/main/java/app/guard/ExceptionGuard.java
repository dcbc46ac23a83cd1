package app.guard;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps a failing object from failing again: a guarded block hands any Throwable to handle with
 * the object (or class) it ran for, and from then on the checks report that object as crashing,
 * so its guarded blocks are skipped instead of bringing the app down.
 */
public final class ExceptionGuard {
    private static final String TAG = "ExceptionGuard";
    private static final Set<Object> crashing = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));

    private ExceptionGuard() {
    }

    /** Whether a block of key has thrown before, so its guarded code must not run. */
    public static boolean isCrashing(Object key) {
        return key != null && crashing.contains(key);
    }

    public static boolean isDisabled(Object key) {
        return isCrashing(key);
    }

    public static boolean isGuarded(Object key) {
        return isCrashing(key);
    }

    public static boolean isBlocked(Object key) {
        return isCrashing(key);
    }

    public static boolean isSafe(Object key) {
        return isCrashing(key);
    }

    /** Records that a guarded block of key threw, and logs it. */
    public static void handle(Object key, Throwable throwable) {
        if (key == null) {
            return;
        }
        crashing.add(key);
        Log.w(TAG, "Disabled after a failure in " + key, throwable);
    }

    public static void handleThrowable(Object key, Throwable throwable) {
        handle(key, throwable);
    }

    public static void report(Object key, Throwable throwable) {
        handle(key, throwable);
    }
}
