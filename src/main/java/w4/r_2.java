package w4;

/**
 * A switch of the measurement code, with its default: the app's manifest may set it by name as
 * meta-data.
 */
public final class r_2 {
    /** Ending a timed-out session also hands its pending events on. */
    public static final r_2 k0 = new r_2("measurement.session.send_on_timeout", true);
    /** A session started from the background says so with the _aib parameter. */
    public static final r_2 b0 = new r_2("measurement.session.background_parameter", true);
    /** A session start event carries the stored first-open referrer. */
    public static final r_2 e0 = new r_2("measurement.session.start_referrer", false);

    public final String name;
    public final boolean defaultValue;

    public r_2(String name, boolean defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
