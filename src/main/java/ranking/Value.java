package ranking;

/** A ranked value: locked values come first, the rest by the rank in their metadata. */
public class Value {
    /** What a value carries besides itself. */
    public static final class Meta {
        private final int rank;

        public Meta(int rank) {
            this.rank = rank;
        }

        public Integer rank() {
            return rank;
        }
    }

    private final Object value;
    private final Meta meta;
    private final boolean locked;

    public Value(Object value, int rank, boolean locked) {
        this.value = value;
        this.meta = new Meta(rank);
        this.locked = locked;
    }

    public Object get() {
        return value;
    }

    public boolean isLocked() {
        return locked;
    }

    public Meta meta() {
        return meta;
    }
}
