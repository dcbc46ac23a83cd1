package app.support;

/**
 * An entry that lists sort by: its key, compared as text, and what it holds.
 */
public final class DetailHolder {
    public final String sortKey;
    public final Object value;

    public DetailHolder(String sortKey, Object value) {
        this.sortKey = sortKey;
        this.value = value;
    }
}
