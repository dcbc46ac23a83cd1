package transportevent;

/** How event payloads are encoded for the transport, such as "proto" or "json". */
public final class EncodingSpec {
    public final String name;

    public EncodingSpec(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EncodingSpec && name.equals(((EncodingSpec) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
