package entries;

/** A cached value with the time it expires; no expiry sorts first. */
public class TimedEntry<T> {
    public final T value;
    public Long expiry;

    public TimedEntry(T value, Long expiry) {
        this.value = value;
        this.expiry = expiry;
    }

    public boolean isExpired(long now) {
        return expiry != null && expiry <= now;
    }
}
