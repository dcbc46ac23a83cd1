package outlier;

import java.util.LinkedHashMap;
import java.util.Map;

/** The trackers of all addresses, by address. */
public final class TrackerMap {
    public final Map<Object, AddressTracker> trackers = new LinkedHashMap<>();

    /** The share of addresses now ejected, in percent. */
    public double ejectedPercentage() {
        if (trackers.isEmpty()) {
            return 0;
        }
        int ejected = 0;
        for (AddressTracker tracker : trackers.values()) {
            if (tracker.isEjected()) {
                ejected++;
            }
        }
        return ((double) ejected / trackers.size()) * 100;
    }
}
