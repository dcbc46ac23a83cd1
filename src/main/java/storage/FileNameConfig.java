package storage;

/** Report file names begin with the session ID, which has this many characters. */
public final class FileNameConfig {
    public static final int length = 35;

    private FileNameConfig() {
    }
}
