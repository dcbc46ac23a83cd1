package outlier;

import java.util.ArrayList;

/** Runs the ejection rules over the trackers at each interval, starting at detectionStartTime. */
public final class OutlierDetector {
    public final TrackerMap trackerMap = new TrackerMap();
    public final Object timeProvider;
    public Long detectionStartTime;

    public OutlierDetector(Object timeProvider) {
        this.timeProvider = timeProvider;
    }

    /** The trackers that saw at least volume calls in the last interval. */
    public static ArrayList<AddressTracker> trackersWithVolume(TrackerMap map, Integer volume) {
        ArrayList<AddressTracker> result = new ArrayList<>();
        for (AddressTracker tracker : map.trackers.values()) {
            if (tracker.inactiveVolume() >= volume) {
                result.add(tracker);
            }
        }
        return result;
    }
}
