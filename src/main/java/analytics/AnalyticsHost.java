/*
 * Bundles the analytics parts that the service reads, and the constructor builds all of them: a
 * log with one channel per Android log level, a boolean flag kept in the measurement preferences
 * file, a set of enabled feature names, and an in-memory list of recorded events. The static check
 * methods throw IllegalStateException for a null component, for callers that hold a reference that
 * may be unset.
 */
package analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The parts of analytics that its service reads: log, preferences, config and event recorder. */
public class AnalyticsHost {
    public final Context context;
    public final EventLog logger = new EventLog();
    public final Prefs preferences;
    public final HostConfig config = new HostConfig();
    public final Recorder recorder = new Recorder();

    public AnalyticsHost(Context context) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app alone.
        this.preferences = new Prefs(context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0));
    }

    public static void checkLogger(EventLog logger) {
        if (logger == null) {
            // All three checks give the same message, so only the stack trace shows which
            // component was missing.
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkPreferences(Prefs preferences) {
        if (preferences == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkRecorder(Recorder recorder) {
        if (recorder == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** The analytics log, one channel per level. */
    public static final class EventLog {
        public final Channel statusLog = new Channel(Log.INFO);
        public final Channel detailLog = new Channel(Log.VERBOSE);
    }

    /** One level of the analytics log. */
    public static final class Channel {
        private final int level;

        Channel(int level) {
            this.level = level;
        }

        public void log(String message) {
            // Both channels write under the tag FA; they differ only in priority.
            Log.println(level, "FA", message);
        }

        public void logValue(Object value, String message) {
            // For example, value 5 with message "count" prints "count, 5".
            Log.println(level, "FA", message + ", " + value);
        }
    }

    /** Analytics values kept between starts. */
    public static final class Prefs {
        public final Flag backgroundFlag;

        Prefs(SharedPreferences prefs) {
            backgroundFlag = new Flag(prefs, "app_backgrounded");
        }
    }

    /** A flag kept under one key. */
    public static final class Flag {
        private final SharedPreferences prefs;
        private final String key;

        Flag(SharedPreferences prefs, String key) {
            this.prefs = prefs;
            this.key = key;
        }

        public boolean get() {
            // An unset key reads as false, so a fresh install counts as not backgrounded.
            return prefs.getBoolean(key, false);
        }

        public void set(boolean value) {
            // apply updates the in-memory value at once and writes to disk later, so the next get
            // already sees the new value.
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    /** Which analytics features are on. */
    public static final class HostConfig {
        private final Set<String> enabled = new HashSet<>();
        public boolean sessionTrackingDisabled;

        public void enable(String flag) {
            enabled.add(flag);
        }

        /**
         * appId is not consulted, so a flag that is turned on applies to every app ID.
         */
        public boolean isEnabled(String appId, String flag) {
            return enabled.contains(flag);
        }

        public boolean isSessionTrackingDisabled() {
            return sessionTrackingDisabled;
        }
    }

    /** Keeps the events logged by the app, each with its time, origin and name. */
    public static final class Recorder {
        public final List<Bundle> events = new ArrayList<>();

        /**
         * Synchronized so that events logged from several threads are appended one at a time.
         */
        public synchronized void logEvent(long timestampMillis, Bundle params, String origin, String name) {
            // Copies params so that the caller's bundle does not receive the three added keys.
            Bundle event = new Bundle(params);
            event.putLong("_ts", timestampMillis);
            event.putString("_o", origin);
            event.putString("_n", name);
            events.add(event);
        }
    }
}
