package app.events2;

/** The measurement limits that a server setting may override. */
public final class Flags {
    /** The most bytes of events sent in one upload. */
    public static final Flag MAX_BATCH_BYTES = new Flag("measurement.upload.max_batch_size", 65536);
    /** The most events sent in one upload. */
    public static final Flag MAX_BATCH_COUNT = new Flag("measurement.upload.max_bundles", 100);

    /** Whether a start clears the stored feature rollouts when remote config is gone. */
    public static final Flag rolloutCleanup = new Flag("measurement.rollout.cleanup", false);
    /** Whether sessions carry an ID. */
    public static final Flag sessionIdEnabled = new Flag("measurement.session_id.enabled", false);

    private Flags() {
    }

    /** One setting: its name and the value that holds while nothing overrides it. */
    public static final class Flag {
        public final String name;
        public final Object defaultValue;

        Flag(String name, Object defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        /** The override when there is one, else the default. */
        public Object get(Object override) {
            return override != null ? override : defaultValue;
        }
    }
}
