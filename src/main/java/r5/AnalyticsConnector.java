package r5;

import android.os.Bundle;

/** The analytics service as other parts of the app reach it: they log events through it. */
public interface AnalyticsConnector {
    void logEvent(String origin, String name, Bundle params);
}
