/*
 * Immutable pairing of a long timestamp with the OwnerRef it belongs to, both fixed in the
 * constructor.
 */
package app.chat.model;

public final class OwnedTimestamp {
    public static final int DEFAULT_FLAGS = 0;
    public final long timestamp;
    public final OwnerRef owner;

    static {
        new ModelBuilder(0);
    }

    public OwnedTimestamp(long timestamp, OwnerRef ownerRef) {
        this.timestamp = timestamp;
        this.owner = ownerRef;
    }

}
