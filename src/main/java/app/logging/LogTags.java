package app.logging;

/**
 * Log tags of the event transport, all under one prefix so they can be switched on together.
 */
public final class LogTags {
    private LogTags() {
    }

    /** "TRuntime." and the name, cut to the 23 characters a log tag may have. */
    public static String create(String name) {
        String tag = "TRuntime." + name;
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }
}
