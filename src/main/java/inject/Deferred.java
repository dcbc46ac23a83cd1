package inject;

/** A provider that may come later: the handler is told once it is there. */
public interface Deferred {
    /** Told the provider once it is available. */
    interface Handler {
        void handle(Object provider);
    }

    void whenAvailable(Handler handler);
}
