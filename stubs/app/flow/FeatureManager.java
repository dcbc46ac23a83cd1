package app.flow;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/*
 * Stand-in for the sign-in provider's feature switches, which its server hands out and which
 * cannot be had here: a feature is on only once it is put in enabled, and none is by default.
 */

/**
 * Tells a listener whether an optional feature of the sign-in and event logging parts is on.
 */
public final class FeatureManager {
    public static final Set<Object> enabled = Collections.synchronizedSet(new HashSet<>());

    private FeatureManager() {
    }

    public static void checkFeature(ResultListener listener, ReportType feature) {
        listener.a(enabled.contains(feature));
    }
}
