package app.retry;

import java.util.ArrayList;
import java.util.List;

/**
 * The events sent to the conversions endpoint that are to be sent again: a response with a code
 * in retryIds puts them back at the front, a code in finishedIds means they arrived, and after
 * retryCount reaches five the waiting events are dropped.
 */
public final class EventRetryTracker {
    public static final Integer[] finishedIds = {200, 202};
    public static final Integer[] retryIds = {503, 504, 429};
    public static int retryCount;
    private static final List<Object> events = new ArrayList<>();

    private EventRetryTracker() {
    }

    public static List<Object> retryEvents() {
        return events;
    }
}
