package base;

/**
 * A part of a larger host object (the measurement host, a service): it keeps the host it belongs
 * to and whether it has been initialized, so that the host can refuse to use a part twice or
 * before its start.
 */
public class HostedComponent {
    public final Object host;
    public boolean initialized;

    public HostedComponent(Object host) {
        this.host = host;
    }

    /** Work a part does when the host initializes it; the base part has none. */
    public void onInitialize() {
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /** Marks the part initialized once. */
    public void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        initialized = true;
    }
}
