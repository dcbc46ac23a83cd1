/*
 * Keeps one process-wide, synchronized list of non-fatal errors, each also logged as a warning;
 * readers get a snapshot copy.
 */
package crash;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Records errors the app caught but wants reported; the latest 64 are kept for the next report. */
public final class CrashReporter {
    static final int MAX_KEPT = 64;

    private static final CrashReporter INSTANCE = new CrashReporter();

    private final List<Throwable> recorded = new ArrayList<>();

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void recordException(Throwable error) {
        if (error == null) {
            Log.w("CrashReporter", "A null value was passed to recordException. Ignoring.");
            return;
        }
        Log.w("CrashReporter", "Recorded non-fatal error", error);
        recorded.add(error);
        // Oldest entry is dropped first: adding the 65th error evicts the first, keeping the size
        // at MAX_KEPT.
        if (recorded.size() > MAX_KEPT) {
            recorded.remove(0);
        }
    }

    public synchronized List<Throwable> getRecorded() {
        // A copy, so callers can iterate without holding the lock while errors keep arriving.
        return new ArrayList<>(recorded);
    }
}
