package app.flow;

/**
 * The event logging features that can be switched on one by one.
 */
public enum FlagType {
    AAM,
    RestrictiveDataFiltering,
    PrivacyProtection,
    EventDeactivation,
    BannedParamFiltering,
    IapLogging,
    StdParamEnforcement,
    ProtectedMode,
    MACARuleMatching,
    BlocklistEvents,
    FilterRedactedEvents,
    FilterSensitiveParams,
    CloudBridge,
    GPSARATriggers,
    GPSPACAProcessing,
    GPSTopicsObservation
}
