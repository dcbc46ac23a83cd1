package outlier;

/**
 * Outlier detection settings: how often to look, how long an ejection lasts, how many addresses
 * may be out at once, and the two ejection rules (either may be absent).
 */
public final class DetectionConfig {
    /** The settings of one ejection rule. */
    public static final class Ejection {
        public final Integer threshold;
        public final Integer enforcementPercentage;
        public final Integer minimumHosts;
        public final Integer requestVolume;

        public Ejection(Integer threshold, Integer enforcementPercentage, Integer minimumHosts, Integer requestVolume) {
            this.threshold = threshold;
            this.enforcementPercentage = enforcementPercentage;
            this.minimumHosts = minimumHosts;
            this.requestVolume = requestVolume;
        }
    }

    public final Long intervalNanos;
    public final Long baseEjectionTime;
    public final Long maxEjectionTime;
    public final Integer maxEjectionPercent;
    public final Ejection successRateEjection;
    public final Ejection failurePercentageEjection;

    public DetectionConfig(Long intervalNanos, Long baseEjectionTime, Long maxEjectionTime, Integer maxEjectionPercent,
            Ejection successRateEjection, Ejection failurePercentageEjection) {
        this.intervalNanos = intervalNanos;
        this.baseEjectionTime = baseEjectionTime;
        this.maxEjectionTime = maxEjectionTime;
        this.maxEjectionPercent = maxEjectionPercent;
        this.successRateEjection = successRateEjection;
        this.failurePercentageEjection = failurePercentageEjection;
    }
}
