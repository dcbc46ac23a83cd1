package ranges;

/** Limits for durations kept in milliseconds. */
public final class TimeUnitHelper {
    /** The largest number of milliseconds a duration holds. */
    public static final long MAX_MILLIS = 4611686018427387903L;

    private TimeUnitHelper() {
    }

    public static long clampMillis(long millis) {
        return Math.max(-MAX_MILLIS, Math.min(MAX_MILLIS, millis));
    }
}
