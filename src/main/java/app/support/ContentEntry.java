package app.support;

/**
 * The log text kept with a crash report event.
 */
public final class ContentEntry extends EventLog {
    public final String content;

    public ContentEntry(String content) {
        this.content = content;
    }
}
