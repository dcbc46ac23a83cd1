package app.support;

/**
 * One custom key of a crash report and its value.
 */
public final class KeyValueEntry {
    public final String key;
    public final String value;

    public KeyValueEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
