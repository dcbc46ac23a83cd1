package app.analytics;

import io.repro.android.Repro;

/**
 * Reports the user's taps and the screens they see to Repro, by name.
 */
public final class Analytics {
    private Analytics() {
    }

    public static void logEvent(String event) {
        Repro.track(event);
    }

    public static void logScreen(String screen) {
        Repro.track(screen);
    }
}
