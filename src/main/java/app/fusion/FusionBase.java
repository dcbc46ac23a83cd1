package app.fusion;

/**
 * The queue side of a fused stage: values are offered at one end and polled at the other.
 */
public interface FusionBase {
    boolean offer(Object value);

    /** The next value, or null when none is ready. */
    Object poll() throws Exception;

    boolean isEmpty();

    void clear();
}
