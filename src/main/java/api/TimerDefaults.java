package api;

/** The countdown texts shared by timer dialogs. */
public final class TimerDefaults {
    /** The unit shown after the seconds left. */
    public static final String label = "\u79d2";

    private TimerDefaults() {
    }
}
