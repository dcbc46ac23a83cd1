package core;

/** Process-wide settings read once: the log level, from the system property "app.log.level" (default 4, INFO). */
public final class Config {
    public static final int level = Integer.getInteger("app.log.level", 4);

    private Config() {
    }
}
