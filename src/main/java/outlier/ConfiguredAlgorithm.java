package outlier;

/** An ejection algorithm with its settings; kind 1 is by success rate, 0 by failure percentage. */
public final class ConfiguredAlgorithm implements EjectionAlgorithm {
    public final DetectionConfig config;
    public final int kind;

    public ConfiguredAlgorithm(DetectionConfig config, int kind) {
        this.config = config;
        this.kind = kind;
    }
}
