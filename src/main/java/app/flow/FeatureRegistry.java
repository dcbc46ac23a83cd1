package app.flow;

/**
 * Tells a listener whether an event logging feature is on; see FeatureManager.
 */
public final class FeatureRegistry {
    private FeatureRegistry() {
    }

    public static void checkFeature(ResultListener listener, FlagType feature) {
        listener.a(FeatureManager.enabled.contains(feature));
    }
}
