package app.events2;

import java.util.ArrayList;
import java.util.List;

/**
 * The measurement store of user properties: entries are the conditional ones, items the set
 * ones; each record is app ID, origin, name and value.
 */
public final class MeasurementClient {
    public final List<Object[]> entries = new ArrayList<>();
    public final List<Object[]> items = new ArrayList<>();

    /** The conditional properties of appId, of origin (any when null), named from name on. */
    public synchronized List<Object[]> queryEntries(String appId, String origin, String name) {
        return query(entries, appId, origin, name);
    }

    public synchronized List<Object[]> queryItems(String appId, String origin, String name) {
        return query(items, appId, origin, name);
    }

    private static List<Object[]> query(List<Object[]> records, String appId, String origin, String name) {
        List<Object[]> found = new ArrayList<>();
        for (Object[] record : records) {
            if (record[0].equals(appId) && (origin == null || origin.equals(record[1]))
                    && (name == null || ((String) record[2]).startsWith(name))) {
                found.add(record);
            }
        }
        return found;
    }
}
