package backoff;

import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

/**
 * A value that only grows when its users see it was too small, such as a keepalive time; each
 * user keeps the value it read as a state, so two users can't double it twice.
 */
public final class AtomicBackoff {
    public static final Logger log = Logger.getLogger(AtomicBackoff.class.getName());

    public final String name;
    public final AtomicLong value;

    public AtomicBackoff(String name, long initialValue) {
        if (initialValue <= 0) {
            throw new IllegalArgumentException("value must be positive");
        }
        this.name = name;
        this.value = new AtomicLong(initialValue);
    }

    public BackoffState getState() {
        return new BackoffState(this, value.get());
    }
}
