package app.runtime;

/**
 * Told when its session's set-up step is done; session is the TaskSession it was made for.
 */
public final class SessionCallback {
    public final Object session;

    public SessionCallback(Object session) {
        this.session = session;
    }
}
