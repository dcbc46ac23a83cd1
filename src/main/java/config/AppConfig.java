package config;

/** The build's settings that the chat requests read: the mode the app was built in (0, release). */
public final class AppConfig {
    public static int mode;

    private AppConfig() {
    }
}
