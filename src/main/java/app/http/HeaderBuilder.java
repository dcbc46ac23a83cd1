package app.http;

import java.util.ArrayList;

/**
 * Collects the headers of an HTTP request as name and value pairs, in the order they were added.
 */
public final class HeaderBuilder {
    public final int kind;
    public final ArrayList<String> namesAndValues = new ArrayList<>(20);

    public HeaderBuilder(int kind) {
        this.kind = kind;
    }

    /**
     * Refuses a header that could not be sent as it is: an empty name, or a name or value with a
     * control character (a value may hold tabs) or a character outside ASCII.
     */
    public static void checkHeader(String name, String value) {
        if (name == null) {
            throw new NullPointerException("name == null");
        }
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c <= ' ' || c >= '\u007f') {
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in header name: %s", (int) c, i, name));
            }
        }
        if (value == null) {
            throw new NullPointerException("value for name " + name + " == null");
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c < ' ' && c != '\t') || c >= '\u007f') {
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in %s value: %s", (int) c, i, name, value));
            }
        }
    }

    /** Adds without checking, for headers that were checked before or came from a response. */
    public HeaderBuilder addUnchecked(String name, String value) {
        namesAndValues.add(name);
        namesAndValues.add(value.trim());
        return this;
    }

    /** Removes every header of this name, in any case. */
    public HeaderBuilder removeAll(String name) {
        for (int i = 0; i < namesAndValues.size(); i += 2) {
            if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                namesAndValues.remove(i);
                namesAndValues.remove(i);
                i -= 2;
            }
        }
        return this;
    }
}
