package guard;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps a failing piece of SDK code from taking the app down: an object whose work threw once is
 * marked, and its work is skipped from then on.
 */
public final class CrashGuard {
    private static final Set<Object> crashing = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private CrashGuard() {
    }

    public static boolean isCrashing(Object object) {
        return crashing.contains(object);
    }

    public static void handle(Object object, Throwable error) {
        crashing.add(object);
        Log.w("CrashGuard", "Disabled after a failure: " + object.getClass().getName(), error);
    }

    public static void reset() {
        crashing.clear();
    }
}
