package app.flow;

/**
 * Hears whether a feature it asked about is switched on.
 */
public interface ResultListener {
    void a(boolean enabled);
}
