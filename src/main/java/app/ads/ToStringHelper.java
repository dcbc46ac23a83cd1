package app.ads;

/** Builds an object's description: its class name and its named values, as Name{a=1, b=2}. */
public final class ToStringHelper {
    private final String className;
    private final StringBuilder values = new StringBuilder();

    public ToStringHelper(String className) {
        this.className = className;
    }

    public ToStringHelper addValue(Object value, String name) {
        if (values.length() > 0) {
            values.append(", ");
        }
        values.append(name).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        return className + "{" + values + "}";
    }
}
