package app.record;

/**
 * An auth token of an installation, with how many seconds it stays valid.
 */
public final class RecordToken {
    public final String token;
    public final long expiresInSecs;

    public RecordToken(String token, long expiresInSecs) {
        this.token = token;
        this.expiresInSecs = expiresInSecs;
    }
}
