package app.encoding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The headers or trailers of a call: each name with its values in the order they were added. */
public final class Metadata {
    public final Map<String, List<Object>> values = new LinkedHashMap<>();

    /** Adds every value of other after the values already here. */
    public void merge(Metadata other) {
        for (Map.Entry<String, List<Object>> entry : other.values.entrySet()) {
            List<Object> list = values.get(entry.getKey());
            if (list == null) {
                list = new ArrayList<>();
                values.put(entry.getKey(), list);
            }
            list.addAll(entry.getValue());
        }
    }

    @Override
    public String toString() {
        return "Metadata(" + values + ")";
    }
}
