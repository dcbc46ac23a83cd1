package session;

/** Switches the automatic logging of app sessions on. */
public final class SessionHelper {
    private static volatile boolean enabled;

    private SessionHelper() {
    }

    public static void enable() {
        enabled = true;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
