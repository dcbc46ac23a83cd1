package okhttp3;

import java.util.ArrayList;
import java.util.List;

import app.http.HeaderBuilder;

/** The headers of a request or a response as they were sent: name and value pairs, in order. */
public final class RequestHeaders {
    private final List<String> namesAndValues;

    public RequestHeaders(List<String> namesAndValues) {
        this.namesAndValues = new ArrayList<>(namesAndValues);
    }

    /** The last value of a header, in any case of its name, or null when it is absent. */
    public String a(String name) {
        for (int i = namesAndValues.size() - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                return namesAndValues.get(i + 1);
            }
        }
        return null;
    }

    /** A builder that starts from these headers, to change them for a new request. */
    public HeaderBuilder c() {
        HeaderBuilder builder = new HeaderBuilder(3);
        builder.namesAndValues.addAll(namesAndValues);
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < namesAndValues.size(); i += 2) {
            text.append(namesAndValues.get(i)).append(": ").append(namesAndValues.get(i + 1)).append('\n');
        }
        return text.toString();
    }
}
