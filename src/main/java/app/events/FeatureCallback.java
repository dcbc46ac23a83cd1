package app.events;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import app.flow.FlagType;
import app.flow.ResultListener;

/**
 * Switches on one event filtering feature once its check says it is enabled; kind picks the
 * feature, in the order the feature checks ask for them.
 */
public final class FeatureCallback implements ResultListener {
    private static final FlagType[] FEATURES = {
            FlagType.RestrictiveDataFiltering,
            FlagType.PrivacyProtection,
            FlagType.EventDeactivation,
            FlagType.BannedParamFiltering,
            FlagType.IapLogging,
            FlagType.StdParamEnforcement,
            FlagType.ProtectedMode,
            FlagType.MACARuleMatching,
            FlagType.BlocklistEvents
    };

    /** The features switched on so far. */
    public static final Set<FlagType> switchedOn = Collections.synchronizedSet(EnumSet.noneOf(FlagType.class));

    private final int kind;

    public FeatureCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void a(boolean enabled) {
        if (enabled) {
            switchedOn.add(FEATURES[kind]);
        }
    }
}
