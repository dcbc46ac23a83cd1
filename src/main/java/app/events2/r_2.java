package app.events2;

/**
 * The measurement settings as a whole; a setting's supplier reads a first so that the settings
 * are loaded before any one of them is.
 */
public final class r_2 {
    public static final r_2 a = new r_2();

    private r_2() {
    }
}
