package tracking;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether the tracking of taps on tracked items is on. */
public final class ClickTracker {
    public static final AtomicBoolean enabledFlag = new AtomicBoolean(false);

    private ClickTracker() {
    }
}
