package transform;

/**
 * How a transport's events are grouped before upload: at most maxBatch events in a group, and
 * minBatch events wanted before an upload starts (0: any time).
 */
public final class PoolSizing {
    public final int maxBatch;
    public final int minBatch;

    public PoolSizing(int maxBatch, int minBatch) {
        this.maxBatch = maxBatch;
        this.minBatch = minBatch;
    }
}
