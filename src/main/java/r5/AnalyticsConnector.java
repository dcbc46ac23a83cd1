package r5;

import android.os.Bundle;

/** The analytics service as other parts of the app reach it: they log events through it. */
public interface AnalyticsConnector {
    void logEvent(String origin, String name, Bundle params);

    /** Hands the events logged under origin to the listener; returns the registration's handle. */
    Object register(String origin, b listener);
}
