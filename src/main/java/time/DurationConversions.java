package time;

/** Converts a duration between units; a value out of range saturates. */
public final class DurationConversions {
    private DurationConversions() {
    }

    public static long convert(long value, DurationUnit from, DurationUnit to) {
        return to.timeUnit.convert(value, from.timeUnit);
    }
}
